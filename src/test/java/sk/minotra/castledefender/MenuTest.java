package sk.minotra.castledefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void startShowsIntroThenMenu() throws Exception {
		App.launch();
		App.waitFor(() -> App.screen() instanceof ScreenIntro, "the intro");
		App.waitFor(() -> App.screen() instanceof ScreenMenu, "the main menu");
	}

	@Test
	public void tapOnAboutRowOpensAbout() throws Exception {
		App.launchToMenu();
		Object menu = App.screen();
		App.waitFor(() -> (Integer) App.field(ScreenMenu.class, menu, "iTableAnimation") == 0, "the table to slide in");
		App.tap(120, 230);
		App.waitFor(() -> (Integer) App.field(ScreenMenu.class, menu, "mode") == 3, "about");
	}
}
