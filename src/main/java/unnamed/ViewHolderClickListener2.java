/*
 * Click listener for a training list row. It looks up the row's adapter and test index at click
 * time, then sends kind 0 to the list activity's showDemo and kind 1 to the adapter's
 * clickListener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fr.galvotro.garritix.training.list.ListAdapterTraining;

/**
 * Clicks on a training list row. Kind 0: its "?" icon shows the test's example; kind 1: the row
 * opens the test. Both pass the test index the row shows (convertPosition of the row).
 */
public class ViewHolderClickListener2 implements View.OnClickListener {

    public final ListAdapterTraining.ViewHolderWithScore holder;
    public final int kind;

    public ViewHolderClickListener2(ListAdapterTraining.ViewHolderWithScore holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The adapter comes from the row's parent RecyclerView, so the row has to be attached when
        // it is clicked.
        ListAdapterTraining adapter = (ListAdapterTraining) ((RecyclerView) holder.itemView.getParent()).getAdapter();
        int index = ListAdapterTraining.convertPosition(holder.getAdapterPosition());
        switch (kind) {
            case 0:
                adapter.listActivity.showDemo(index);
                break;
            case 1:
                adapter.clickListener.ItemClicked(v, index);
                break;
        }
    }
}
