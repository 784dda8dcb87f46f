package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Body of every effect-list response; effect_list stays null when the key is absent.
 */
public class EffectData {
    private EffectItem[] effect_list;

    public EffectItem[] getEffect_list() {
        return effect_list;
    }
}
