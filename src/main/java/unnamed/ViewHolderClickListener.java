/*
 * Click listener attached to one part of a competition list row. On each click it finds the row's
 * adapter and test index, then routes by kind either to the adapter's activity or to the adapter's
 * clickListener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fr.galvotro.garritix.competition.list.ListAdapterCompetition;

/**
 * Clicks on a competition list row. Kind 0: the "?" example, 1: the Google leaderboard, 2: the
 * local scores, 3: the row itself. Each gets the test index of the row (convertPosition).
 */
public class ViewHolderClickListener implements View.OnClickListener {

    public final ListAdapterCompetition.ViewHolder holder;
    public final int kind;

    public ViewHolderClickListener(ListAdapterCompetition.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The ViewHolder is an inner class without a field for its adapter: the row's list has it.
        final ListAdapterCompetition adapter = (ListAdapterCompetition) ((RecyclerView) holder.itemView.getParent()).getAdapter();
        // The position is read at click time, so a row reused for another position reports its
        // current one; convertPosition turns that position into the test index.
        final int index = ListAdapterCompetition.convertPosition(holder.getAdapterPosition());
        switch (kind) {
            case 0:
                adapter.activity.showDemo(index);
                break;
            case 1:
                adapter.activity.showGoogleLeaderboard(index);
                break;
            case 2:
                adapter.activity.showLocalLeaderboard(index);
                break;
            case 3:
                // Only the whole-row kind passes the clicked view on.
                adapter.clickListener.ItemClicked(view, index);
                break;
        }
    }
}
