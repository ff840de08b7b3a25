/*
 * Checks the start screen, the menu highlight and the menu's screens. Each test sets fields of g,
 * sends keys through Player and then polls with until for the state that the game's timer and
 * paints bring about.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Jobs 1 to 7: the start, the menu and its screens. */
public class MenuTest extends Player
{
	@Test
	public void loadingPlaysIntroTuneOnceThenIntroBlinksAndSoftKeyOpensMenu()
	{
		Tune intro = new Tune();
		// A counting Tune is swapped in and state is reset, which replays loading; the intro tune
		// must then play exactly once.
		g.sound1 = intro;
		g.count = 0;
		g.state = 0;
		g.display.setCurrent(g.intro);
		until(() -> g.state == 1);
		assertEquals(1, intro.plays);
		int blink = g.introcnt;
		until(() -> g.introcnt != blink);
		key(-6);
		until(() -> g.state == 2);
	}

	@Test
	public void upAndDownMoveTheHighlightAndWrap()
	{
		menu(1);
		press(Canvas.UP);
		// UP from row 1 wraps to row 7, and DOWN from row 7 wraps back to row 1.
		until(() -> g.selectno == 7);
		press(Canvas.DOWN);
		until(() -> g.selectno == 1);
		press(Canvas.DOWN);
		until(() -> g.selectno == 2);
	}

	/**
	 * Opens the screen on the given row, waits for its state, then leaves it with FIRE back to the
	 * menu at state 2.
	 */
	static void screen(int row, int state)
	{
		menu(row);
		press(Canvas.FIRE);
		until(() -> g.state == state);
		press(Canvas.FIRE);
		until(() -> g.state == 2);
	}

	@Test
	public void game2playOpensTheStoryAndFireReturns()
	{
		screen(2, 3);
	}

	@Test
	public void how2playOpensTheControlsAndFireReturns()
	{
		screen(3, 4);
	}

	@Test
	public void aboutOpensAndFireReturns()
	{
		screen(6, 6);
	}

	@Test
	public void soundRowSwitchesSoundOffKeepingGameOverSilentAndOnAgain()
	{
		menu(4);
		press(Canvas.FIRE);
		until(() -> g.sound == 1);
		Tune tune = new Tune();
		g.sound1 = tune;
		g.sound2 = tune;
		race();
		finish();
		// Setting fsc to -1 marks it, so the wait below shows the repaint has run before plays is
		// read.
		g.fsc = -1;
		g.gameover.repaint();
		until(() -> g.fsc != -1);
		assertEquals(0, tune.plays);
		menu(4);
		press(Canvas.FIRE);
		until(() -> g.sound == 0);
	}

	@Test
	public void bestLapTimeShowsTheStoredTimeOrItsFallback()
	{
		clearBest();
		// The fallback 4:28:49 is 16129 seconds, the same value that RulesTest reads from an
		// emptied store.
		assertEquals("4:28:49", bestLapTime());
		press(Canvas.FIRE);
		until(() -> g.state == 2);
	}
}
