/*
 * Handler passed to textureManager.getList by ProcessClickListener. It unwraps the argument with
 * m_2.a and acts only when m_2.d accepts the result. In that case it shows the category
 * RecyclerView, builds the categories from the asset list, lists the first asset's items for the
 * current tool type and opens the add-tools bottom sheet. Each access re-reads the feature's view
 * field, and any read that finds it null throws UninitializedPropertyAccessException.
 */
package app.editor.changeback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import e.m_2;
import kotlin.Unit;

import app.res.string.ViewIds;
import app.editor.model.ToolModel;
import com.norrebex.gradient.photo.editor.model.assets.Asset;

import java.util.List;

public final class ToolCategoriesHandler extends Lambda implements Function1 {
    public final ChangeBackFeature this$0;

    public ToolCategoriesHandler(ChangeBackFeature changeBackFeature) {
        super(1);
        this.this$0 = changeBackFeature;
    }

    @Override
    public Object invoke(Object obj) {
        Object result = m_2.a(obj);
        if (m_2.d(result)) {
            g.k.a.e.e.s.f.h(result);
            List list = (List) result;
            ToolModel toolModel = this.this$0.toolModel;
            ChangeBackViewContract contract = this.this$0.view;
            if (contract != null) {
                View recyclerView = (RecyclerView) ((ChangeBackFeatureView) contract).getView().findViewById(ViewIds.recyclerToolCategories);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "view.recyclerToolCategories");
                // Visibility 0 is View.VISIBLE.
                recyclerView.setVisibility(0);
                ChangeBackViewContract contract2 = this.this$0.view;
                if (contract2 != null) {
                    ((ChangeBackFeatureView) contract2).updateToolCategories(this.this$0.mapAssetToToolCategories(list, 0), toolModel);
                    // An empty list fails at get(0), after the categories have already been
                    // updated.
                    Asset assetSource = (Asset) list.get(0);
                    ChangeBackViewContract contract3 = this.this$0.view;
                    if (contract3 != null) {
                        ((ChangeBackFeatureView) contract3).initAssetsList(this.this$0.mapAssetToToolItem(assetSource, toolModel.getType()), toolModel, assetSource.getColumsCount());
                        ChangeBackViewContract contract4 = this.this$0.view;
                        if (contract4 != null) {
                            ((ChangeBackFeatureView) contract4).openAddToolsBottomSheet();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
