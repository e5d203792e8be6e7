/*
 * An empty subclass that inherits everything from CorrectionInapp unchanged.
 */
package fr.galvotro.common.facebook;

import fr.galvotro.common.inapp.CorrectionInapp;

public class FacebookCommon extends CorrectionInapp {}
