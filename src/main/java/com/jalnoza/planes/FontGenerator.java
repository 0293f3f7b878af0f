package com.jalnoza.planes;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Builds bitmap fonts from a TrueType file through gdx-freetype. One parameter object may be
 * reused for several sizes; dispose the generator once all fonts are built.
 */
public class FontGenerator {

	public static class FontParameter {
		public int size = 16;
		public boolean bold;
		/** extra pixels between glyphs */
		public float spacing;
		public String characters = FreeTypeFontGenerator.DEFAULT_CHARS;
		public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
		public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
	}

	private final FreeTypeFontGenerator generator;

	public FontGenerator(FileHandle ttf) {
		generator = new FreeTypeFontGenerator(ttf);
	}

	public BitmapFont generateFont(FontParameter p) {
		FreeTypeFontGenerator.FreeTypeFontParameter f = new FreeTypeFontGenerator.FreeTypeFontParameter();
		f.size = p.size;
		f.characters = p.characters;
		f.minFilter = p.minFilter;
		f.magFilter = p.magFilter;
		f.spaceX = Math.round(p.spacing);
		if (p.bold) {
			// faux bold: a 1 px border in the glyph colour
			f.borderWidth = 1;
			f.borderColor = Color.WHITE;
		}
		return generator.generateFont(f);
	}

	public void dispose() {
		generator.dispose();
	}
}
