/*
 * init hands both archives on in one call to ObjectUtil.setStatics. textureProvider is a separate
 * static, null until the loader sets it.
 */
package unnamed;

/**
 * Where the spot animation definitions and models are read from, and the texture provider the rasterizer draws with; set by the loader.
 * The definitions and models are handed on to the statics their readers use (ObjectUtil.setStatics:
 * ScriptOps.loadCachedSprite reads the definitions, SpotAnimDefinition the models).
 */
public final class SpotAnimDefs {

	public static TextureProvider textureProvider;

	public static void init(Archive configs, Archive models, byte guard) {
		ObjectUtil.setStatics(configs, models, (byte) 0);
	}
}
