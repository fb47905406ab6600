/*
 * Checks the building blocks the menus draw and read with. A synthetic GFont made from an 8x4
 * two-colour sheet lets exact pixels prove glyph widths, anchors and clipping. That same font
 * feeds Common.separateTextToLines to check word wrapping and breaks at the caret. ResourceBundle
 * lookups and language coverage are read from the bundled files, and Keys maps Android key codes
 * to actions and tracks pressed state. The last test writes a truncated sound record and checks
 * that SoundSettings.load falls back to the default and rewrites it.
 */
package sk.minotra.castledefender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.minotra.castledefender.graphics.GFont;
import sk.minotra.castledefender.text.ResourceBundle;
import sk.minotra.castledefender.util.Keys;

/** Rules that the menus rest on: fonts, line breaking, texts, keys, the sound record. */
@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest {
	private static final int RED = 0xffff0000, GREEN = 0xff00ff00;

	/** A font of 'A' (3 wide, red) and 'B' (5 wide, green), 4 high, 1 pixel between glyphs. */
	private static GFont font(int spacing) {
		// Pixels 0 to 2 are red for 'A' and 3 to 7 are green for 'B'. A drawn pixel's colour
		// therefore shows which glyph, and which column of it, landed where.
		Image sheet = Image.createImage(8, 4);
		Graphics g = sheet.getGraphics();
		g.setColor(RED);
		g.fillRect(0, 0, 3, 4);
		g.setColor(GREEN);
		g.fillRect(3, 0, 5, 4);
		// The last argument, 2, is the width used for characters the font lacks, as the width of
		// "A B" shows below.
		return new GFont(sheet, new char[] {'A', 'B'}, new short[] {3, 5}, spacing, 2);
	}

	private static int pixel(Image img, int x, int y) {
		int[] rgb = new int[1];
		img.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}

	private static String[] lines(Vector v) {
		String[] s = new String[v.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = new String((char[]) v.elementAt(i));
		}
		return s;
	}

	@Test
	public void fontMeasuresAndPlacesTextByAnchor() {
		GFont f = font(1);
		assertEquals(4, f.getHeight());
		// Glyphs plus the spacing between them; a character the font lacks counts its default width.
		assertEquals(3 + 1 + 5, f.stringWidth("AB".toCharArray()));
		// The space is not in the font, so it counts 2: 3 + 1 + 2 + 1 + 5 = 12.
		assertEquals(3 + 1 + 2 + 1 + 5, f.stringWidth("A B".toCharArray()));

		Image target = Image.createImage(60, 30);
		Graphics g = target.getGraphics();
		f.drawString(g, "AB".toCharArray(), 2, 2, 20); // top-left at (2, 2): A at x 2-4, B at 6-10
		assertEquals(RED, pixel(target, 2, 2));
		assertEquals(GREEN, pixel(target, 6, 5));
		assertTrue(pixel(target, 5, 2) != RED && pixel(target, 5, 2) != GREEN);
		// "AB" is 9 wide and 4 high, so its centre at (30, 15) puts the top-left at (30 - 4, 15 -
		// 2) = (26, 13).
		f.drawString(g, "AB".toCharArray(), 30, 15, 96); // centred on (30, 15): from (26, 13)
		assertEquals(RED, pixel(target, 26, 13));
		assertTrue(pixel(target, 25, 13) != RED && pixel(target, 26, 12) != RED);
		// 'A' is 3 by 4, so with its right-bottom at (50, 25) it fills x 47 to 49 and y 21 to 24.
		// Pixel (50, 24) lies right of it and (49, 20) above it.
		f.drawString(g, "A".toCharArray(), 50, 25, 10); // right-bottom at (50, 25)
		assertEquals(RED, pixel(target, 49, 24));
		assertTrue(pixel(target, 50, 24) != RED && pixel(target, 49, 20) != RED);

		// A caller's clip cuts the text and is kept.
		g.setClip(0, 26, 2, 4);
		f.drawString(g, "A".toCharArray(), 0, 26, 20);
		assertEquals(RED, pixel(target, 1, 26));
		assertTrue(pixel(target, 2, 26) != RED);
		assertEquals(2, g.getClipWidth());
	}

	@Test
	public void textWrapsAtWordsAndBreaksAtCaret() {
		GFont f = font(0); // "AA" is 6 wide, a space 2
		// Common's static fields read a text when the class loads, as after MainCanvas has set them.
		if (MainCanvas.texts == null) {
			MainCanvas.texts = new ResourceBundle(null, "/lang/en/g.csr");
		}
		// At width 14, "AA AA" is exactly 6 + 2 + 6 = 14 and fits, and the third word wraps to its
		// own line.
		assertArrayEquals(new String[] {"AA AA", "AA"}, lines(Common.separateTextToLines("AA AA AA", 14, f)));
		assertArrayEquals(new String[] {"AA", "AA"}, lines(Common.separateTextToLines("AA^AA", 100, f)));
		// Spaced carets as the bundles write them: a blank line first and between paragraphs.
		assertArrayEquals(new String[] {"", "AA", "", "AA B"},
				lines(Common.separateTextToLines("^ AA ^ ^ AA B", 100, f)));
	}

	@Test
	public void bundlesGiveTextsAndMissingKeysShowTheKey() {
		// A null first argument with a path reads the bundle from resources.
		ResourceBundle en = new ResourceBundle(null, "/lang/en/g.csr");
		assertEquals("SOUND ON", en.getString("SOUNDS_ON"));
		assertTrue(en.getString("INSTRUCTIONS_TOUCH").indexOf('^') > 0);
		assertEquals("NO_SUCH_KEY", en.getString("NO_SUCH_KEY"));
		// A language folder with no bundle still answers "PLAY".
		assertEquals("PLAY", new ResourceBundle(null, "/lang/xx/g.csr").getString("PLAY"));

		// Every language has every English text.
		Hashtable keys = (Hashtable) App.field(ResourceBundle.class, new ResourceBundle(null, "/lang/en/g.csr"), "texts");
		for (String lang : new String[] {"de", "es", "fr", "pt"}) {
			Hashtable texts = (Hashtable) App.field(ResourceBundle.class, new ResourceBundle(null, "/lang/" + lang + "/g.csr"), "texts");
			for (Object key : keys.keySet()) {
				assertTrue(lang + " lacks " + key, texts.containsKey(key));
			}
		}
	}

	@Test
	public void keysMapAndroidCodesToActionsAndSoftKeys() {
		assertTrue(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, KeyEvent.KEYCODE_ENTER));
		assertTrue(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, KeyEvent.KEYCODE_5));
		assertTrue(Keys.isActionGeneratedByKey(Keys.ACTION_UP, KeyEvent.KEYCODE_2));
		assertTrue(Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, KeyEvent.KEYCODE_8));
		assertFalse(Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		// Soft-key codes are negative: -6 is the left key and -7 the right.
		assertTrue(Keys.isFKLeft(-6) && Keys.isFKRight(-7) && !Keys.isFKLeft(-7));

		Keys.resetAllPressedKeysAndActions();
		Keys.keyPressed(KeyEvent.KEYCODE_DPAD_DOWN);
		// A code outside the key table must neither throw nor set any action.
		Keys.keyPressed(9999); // a code outside the table is ignored
		assertTrue(Keys.isActionPressed(Keys.ACTION_DOWN));
		assertFalse(Keys.isActionPressed(Keys.ACTION_UP));
		// Releasing the key clears its action again, so pressed state tracks both press and
		// release.
		Keys.keyReleased(KeyEvent.KEYCODE_DPAD_DOWN);
		assertFalse(Keys.isActionPressed(Keys.ACTION_DOWN));
	}

	@Test
	public void corruptSoundRecordKeepsTheDefaultAndIsRewritten() throws Exception {
		App.newProcess(); // the default: a new install's sound value
		// RecordStore keeps its files under the app's files directory, the same place the game
		// reads from.
		RecordStore.setFolder(RuntimeEnvironment.getApplication().getFilesDir());
		RecordStore rs = RecordStore.openRecordStore("sound.sound", true);
		// A single byte cannot be read as a four-byte int, so the load fails partway through the
		// record.
		rs.addRecord(new byte[] {7}, 0, 1); // too short for the int it should hold
		rs.closeRecordStore();

		assertEquals(1, SoundSettings.load());
		rs = RecordStore.openRecordStore("sound.sound", false);
		byte[] data = rs.getRecord(rs.enumerateRecords(null, null, false).nextRecordId());
		rs.closeRecordStore();
		// The rewritten record holds a full int equal to the default that load returned.
		assertEquals(1, new DataInputStream(new ByteArrayInputStream(data)).readInt());
	}
}
