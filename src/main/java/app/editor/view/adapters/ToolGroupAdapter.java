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
import app.util.CoroutineUtils;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\f\u0012\b\u0012\u00060\u0002R\u00020\u00000\u0001:\u0002 !B\u001b\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010\u0016\u001a\u00020\u0017H\u0016J\u001c\u0010\u0018\u001a\u00020\u000b2\n\u0010\u0019\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u001a\u001a\u00020\u0017H\u0016J\u001c\u0010\u001b\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u0017H\u0016J\u0014\u0010\u001f\u001a\u00020\u000b2\n\u0010\u0019\u001a\u00060\u0002R\u00020\0H\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\"\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015\u00a8\u0006\"", d2 = {"Lcom/norrebex/gradient/photo/editor/view/adapters/ToolGroupsAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/norrebex/gradient/photo/editor/view/adapters/ToolGroupsAdapter$ViewHolder;", "toolGroupList", "", "Lcom/norrebex/gradient/photo/editor/view/adapters/ToolGroupModel;", "onToolSelectedListener", "Lcom/norrebex/gradient/photo/editor/view/adapters/ToolGroupsAdapter$OnToolSelectedListener;", "(Ljava/util/List;Lcom/norrebex/gradient/photo/editor/view/adapters/ToolGroupsAdapter$OnToolSelectedListener;)V", "onViewAttached", "Lkotlin/Function0;", "", "getOnViewAttached", "()Lkotlin/jvm/functions/Function0;", "setOnViewAttached", "(Lkotlin/jvm/functions/Function0;)V", "toolType", "Lcom/norrebex/gradient/photo/editor/model/ToolType;", "getToolType", "()Lcom/norrebex/gradient/photo/editor/model/ToolType;", "setToolType", "(Lcom/norrebex/gradient/photo/editor/model/ToolType;)V", "getItemCount", "", "onBindViewHolder", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "onViewAttachedToWindow", "OnToolSelectedListener", "ViewHolder", "editor_release"}, k = 1, mv = {1, 4, 0})
public final class ToolGroupAdapter extends RecyclerView.Adapter<ToolGroupAdapter.ViewHolder> {
    public Function0<Unit> onViewAttached;
    public EditorTool selectedTool;
    public final List<ToolGroupModel> toolGroupList;
    public final OnToolSelectedListener onToolSelectedListener;
    
    @Override
    public int getItemCount() {
        return toolGroupList.size();
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        ImageView iconTool;
        Context context;
        int colorAttr;
        // The selected tool is tinted with the active color, all others with the normal one
        if (item.getToolType() == selectedTool) {
            ((TextView) itemView.findViewById(ViewIds.textTool)).setTextColor(
                    CoroutineUtils.getColorFromAttr(itemView.getContext(), ColorRes.colorToolActive));
            iconTool = (ImageView) itemView.findViewById(ViewIds.iconTool);
            context = itemView.getContext();
            colorAttr = ColorRes.colorToolActive;
        } else {
            ((TextView) itemView.findViewById(ViewIds.textTool)).setTextColor(
                    CoroutineUtils.getColorFromAttr(itemView.getContext(), ColorRes.colorToolNormal));
            iconTool = (ImageView) itemView.findViewById(ViewIds.iconTool);
            context = itemView.getContext();
            colorAttr = ColorRes.colorToolNormal;
        }
        iconTool.setColorFilter(CoroutineUtils.getColorFromAttr(context, colorAttr), PorterDuff.Mode.SRC_IN);
        View iconNew = itemView.findViewById(ViewIds.iconNew);
        iconNew.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Function0<Unit> onViewAttached = this.onViewAttached;
        if (onViewAttached != null) {
            onViewAttached.invoke();
        }
    }
    
    public final void setOnViewAttached(Function0<Unit> onViewAttached) {
        this.onViewAttached = onViewAttached;
    }
    
    public ToolGroupAdapter(List<ToolGroupModel> toolGroupList, OnToolSelectedListener onToolSelectedListener) {
        super();
        this.toolGroupList = toolGroupList;
        this.onToolSelectedListener = onToolSelectedListener;
    }
    
    @Metadata(bv = {1, 0, 3}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b\u00a8\u0006\t", d2 = {"Lcom/norrebex/gradient/photo/editor/view/adapters/ToolGroupsAdapter$ViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "itemView", "Landroid/view/View;", "(Lcom/norrebex/gradient/photo/editor/view/adapters/ToolGroupsAdapter;Landroid/view/View;)V", "onBind", "", "item", "Lcom/norrebex/gradient/photo/editor/view/adapters/ToolGroupModel;", "editor_release"}, k = 1, mv = {1, 4, 0})
    public final class ViewHolder extends RecyclerView.ViewHolder {
        
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onToolSelectedListener.onToolSelected(toolGroupList.get(getLayoutPosition()));
                }
            });
        }
    }
    
    public interface OnToolSelectedListener {
        
        void onToolSelected(ToolGroupModel tool);
    }
}
