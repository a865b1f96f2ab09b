package g.r.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for Groupie's GroupieViewHolder: the holder of an item's inflated layout. */
public class g_2 extends RecyclerView.ViewHolder {
    public g_2(View itemView) {
        super(itemView);
    }
}
