/*
 * Feeds a RecyclerView with tool-group rows. Each row is inflated from one layout and then bound
 * from the item at its position: title, icon, a color tint that marks the row matching
 * selectedToolType, and a badge shown only for new items. A click goes from the row's ViewHolder
 * to onToolSelectedListener and carries the item at the clicked position. Each time a row is
 * attached to the window, the optional onLaidOut callback runs.
 */
package app.editor.view.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.string.ColorRes;
import app.res.string.Layouts;
import app.res.string.ViewIds;
import app.editor.model.EditorTool;
import app.core.util.FragmentExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ToolGroupAdapter extends RecyclerView.Adapter<ToolGroupAdapter.ViewHolder> {
    /**
     * Optional hook, null unless set; it is called once for every row attached, so it can run many
     * times in a single layout pass.
     */
    public Function0<Unit> onLaidOut;
    /**
     * Compared by reference with each item's tool type during binding; changing it affects only
     * rows bound afterwards, since nothing here rebinds rows already shown.
     */
    public EditorTool selectedToolType;
    /**
     * Read directly for the count, for binding and for clicks; the constructor keeps the reference
     * it is given.
     */
    public final List<ToolGroupModel> toolGroupList;
    public final OnToolSelectedListener onToolSelectedListener;
    
    @Override
    public int getItemCount() {
        return toolGroupList.size();
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_tool_group, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ToolGroupModel item = toolGroupList.get(position);
        View itemView = holder.itemView;
        TextView textTool = (TextView) itemView.findViewById(ViewIds.textTool);
        textTool.setText(item.getTitle());
        ((ImageView) itemView.findViewById(ViewIds.iconTool)).setImageResource(item.getIconRes());
        // These three are set by whichever branch runs below, so the icon tint is applied in one
        // place after the choice.
        ImageView iconTool;
        Context context;
        int colorAttr;
        // The selected tool is tinted with the active color, all others with the normal one
        if (item.getToolType() == selectedToolType) {
            ((TextView) itemView.findViewById(ViewIds.textTool)).setTextColor(
                    FragmentExtensionsKt.getColorFromAttr(itemView.getContext(), ColorRes.colorToolActive));
            iconTool = (ImageView) itemView.findViewById(ViewIds.iconTool);
            context = itemView.getContext();
            colorAttr = ColorRes.colorToolActive;
        } else {
            ((TextView) itemView.findViewById(ViewIds.textTool)).setTextColor(
                    FragmentExtensionsKt.getColorFromAttr(itemView.getContext(), ColorRes.colorToolNormal));
            iconTool = (ImageView) itemView.findViewById(ViewIds.iconTool);
            context = itemView.getContext();
            colorAttr = ColorRes.colorToolNormal;
        }
        // SRC_IN keeps the icon's shape from its alpha and replaces all of its colors with the
        // chosen tint.
        iconTool.setColorFilter(FragmentExtensionsKt.getColorFromAttr(context, colorAttr), PorterDuff.Mode.SRC_IN);
        View iconNew = itemView.findViewById(ViewIds.iconNew);
        // GONE rather than INVISIBLE, so the badge takes no space on rows that are not new.
        iconNew.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Copied to a local so that the null check and the call use the same reference.
        Function0<Unit> onLaidOut = this.onLaidOut;
        if (onLaidOut != null) {
            onLaidOut.invoke();
        }
    }
    
    public final void setOnLaidOut(Function0<Unit> onLaidOut) {
        this.onLaidOut = onLaidOut;
    }
    
    public ToolGroupAdapter(List<ToolGroupModel> toolGroupList, OnToolSelectedListener onToolSelectedListener) {
        super();
        this.toolGroupList = toolGroupList;
        this.onToolSelectedListener = onToolSelectedListener;
    }
    
        public final class ViewHolder extends RecyclerView.ViewHolder {
        
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // getLayoutPosition gives the position as currently drawn, so the item looked
                    // up matches the row the user tapped.
                    onToolSelectedListener.onToolGroupSelected(toolGroupList.get(getLayoutPosition()));
                }
            });
        }
    }
    
    public interface OnToolSelectedListener {
        
        void onToolGroupSelected(ToolGroupModel tool);
    }
}
