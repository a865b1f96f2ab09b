/*
 * Holds lookup arrays that turn an enum constant's ordinal into a small case number, one array per
 * use: two for LayerType, two for EditorPresenter.Panel, and one each for GuideRouteCommand.Mode,
 * ToolType and ShareTarget. Each array is sized by its enum's values(), so every ordinal is a
 * valid index. Constants not assigned below keep Java's default of 0. The arrays are public and
 * mutable and are filled once, when the class initialises.
 */
package editor.view;

import com.norrebex.gradient.photo.photoeditor.domain.LayerType;

import app.billing.commands.GuideRouteCommand;
import app.editor.model.ToolType;
import app.editor.presenter.EditorPresenter;
import app.ui.core.view.ShareTarget;

public final class LayerTypeSwitchMap {
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType = new int[LayerType.values().length];
    public static final int[] $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType$;
    public static final int[] $SwitchMap$g$q$a$a$j$q$b$a;
    public static final int[] $SwitchMap$g$q$a$a$f$a$c$c0$b;
    public static final int[] $SwitchMap$g$q$a$a$j$q$b$a$;
    public static final int[] $SwitchMap$g$q$a$a$j$p$r0;
    public static final int[] $SwitchMap$g$q$a$a$u$a$j$m_2;

    static {
        $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType[LayerType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType[LayerType.TEXTURE.ordinal()] = 2;
        $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType[LayerType.STICKER.ordinal()] = 3;
        $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType[LayerType.TEXT.ordinal()] = 4;
        // Holds the same LayerType constants as the first array but in a different order: here
        // STICKER is 2 and TEXTURE is 3, the reverse of the first array, so the two arrays are not
        // interchangeable.
        $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType$ = new int[LayerType.values().length];
        $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType$[LayerType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType$[LayerType.STICKER.ordinal()] = 2;
        $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType$[LayerType.TEXTURE.ordinal()] = 3;
        $SwitchMap$com$norrebex$gradient$photo$photoeditor$domain$LayerType$[LayerType.TEXT.ordinal()] = 4;
        // BEAUTY gives 1, LAYERS gives 2 and every other Panel gives 0. The second Panel array,
        // filled after the Mode one, holds the same values.
        $SwitchMap$g$q$a$a$j$q$b$a = new int[EditorPresenter.Panel.values().length];
        $SwitchMap$g$q$a$a$j$q$b$a[EditorPresenter.Panel.BEAUTY.ordinal()] = 1;
        $SwitchMap$g$q$a$a$j$q$b$a[EditorPresenter.Panel.LAYERS.ordinal()] = 2;
        $SwitchMap$g$q$a$a$f$a$c$c0$b = new int[GuideRouteCommand.Mode.values().length];
        $SwitchMap$g$q$a$a$f$a$c$c0$b[GuideRouteCommand.Mode.TUTORIAL.ordinal()] = 1;
        $SwitchMap$g$q$a$a$f$a$c$c0$b[GuideRouteCommand.Mode.DEFAULT.ordinal()] = 2;
        $SwitchMap$g$q$a$a$f$a$c$c0$b[GuideRouteCommand.Mode.SHARE.ordinal()] = 3;
        $SwitchMap$g$q$a$a$j$q$b$a$ = new int[EditorPresenter.Panel.values().length];
        $SwitchMap$g$q$a$a$j$q$b$a$[EditorPresenter.Panel.BEAUTY.ordinal()] = 1;
        $SwitchMap$g$q$a$a$j$q$b$a$[EditorPresenter.Panel.LAYERS.ordinal()] = 2;
        $SwitchMap$g$q$a$a$j$p$r0 = new int[ToolType.values().length];
        $SwitchMap$g$q$a$a$j$p$r0[ToolType.STICKER.ordinal()] = 1;
        $SwitchMap$g$q$a$a$j$p$r0[ToolType.TEXTURE_FROM_GALLERY.ordinal()] = 2;
        $SwitchMap$g$q$a$a$j$p$r0[ToolType.TEXTURE.ordinal()] = 3;
        // Worked lookup: this array at ShareTarget.SAVE_ON_PHONE.ordinal() gives 3, while any
        // ShareTarget outside these four gives 0.
        $SwitchMap$g$q$a$a$u$a$j$m_2 = new int[ShareTarget.values().length];
        $SwitchMap$g$q$a$a$u$a$j$m_2[ShareTarget.POST_TO_INSTAGRAM.ordinal()] = 1;
        $SwitchMap$g$q$a$a$u$a$j$m_2[ShareTarget.POST_TO_TWITTER.ordinal()] = 2;
        $SwitchMap$g$q$a$a$u$a$j$m_2[ShareTarget.SAVE_ON_PHONE.ordinal()] = 3;
        $SwitchMap$g$q$a$a$u$a$j$m_2[ShareTarget.SHARE.ordinal()] = 4;
    }
}
