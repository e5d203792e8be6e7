#!/usr/bin/env bash
# Links the app's resources with Debian's aapt2, giving every resource the id of the kept
# R.java files, and unpacks the AARs' classes (Maven puts no AAR on a class path).
set -euo pipefail
cd "$(dirname "$0")"
T=target W=target/res-work G=target/generated-sources/r
rm -rf "$W" "$G"
mkdir -p "$W/flat" "$G" target/classes target/test-classes/com/android/tools
# One "fr.garritix:type/name = 0x7f......" line per id of the two kept R files.
awk '/public static final class/ { t = $5 }
     match($0, /int [A-Za-z0-9_]+ *= *0x[0-9a-f]+/) {
       split(substr($0, RSTART + 4, RLENGTH - 4), p, /[ =]+/); n = p[1]
       if (t == "style") gsub(/_/, ".", n)
       print "fr.garritix:" t "/" n " = " p[2] }' \
    src/main/java/fr/garritix/R.java src/main/java/fr/galvotro/common/R.java | sort -u > "$W/stable-ids.txt"
overlays=() packages=()
unpack() { # aar, classes directory
  local d="$W/aar/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
  done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || return 0
  aapt2 compile --dir "$d/res" -o "$W/flat/$(basename "$d").zip"
  overlays+=(-R "$W/flat/$(basename "$d").zip")
  [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  return 0
}
for a in $T/aar/*.aar; do unpack "$a" target/classes; done
for a in $T/aar-test/*.aar; do [ -f "$a" ] && unpack "$a" target/test-classes; done
aapt2 compile --dir src/main/res -o "$W/flat/app.zip"
assets=() ; [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o $T/app.apk -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --stable-ids "$W/stable-ids.txt" --auto-add-overlay \
  "${overlays[@]}" -R "$W/flat/app.zip" "${assets[@]}" --java "$G" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm -f "$G/fr/garritix/R.java"   # the kept fr.garritix.R is the app's R
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=fr.garritix
PROPS
