package unnamed;

/**
 * The archives the interfaces are built from: the interface definitions, the models, sprites and
 * fonts they show, and the extra data. mapDots holds the map dot sprites the loader decodes.
 */
public class InterfaceLoader {
	static ModelData2[] mapDots;

	final Archive3 interfaces;
	final Archive3 models;
	final Archive3 sprites;
	final Archive3 fonts;
	final Archive3 extra;

	public InterfaceLoader(Archive3 interfaces, Archive3 models, Archive3 sprites, Archive3 fonts, Archive3 extra) {
		this.interfaces = interfaces;
		this.models = models;
		this.sprites = sprites;
		this.fonts = fonts;
		this.extra = extra;
	}
}
