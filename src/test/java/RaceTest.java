/*
 * Plays each race stage through the keys, from car select to Play Again. The tests follow
 * g.selection, which reads 0 at car select, 3 while racing and 4 in the pit. Player's race, finish
 * and pitLane shorten a race by setting cvt and sfactor and then holding UP.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 9 to 18: from car select through the race to Play Again. */
public class RaceTest extends Player
{
	@Test
	public void leftAndRightCycleTheThreeCarsAndFireGoesOn()
	{
		carSelect();
		int car = g.carno;
		press(Canvas.LEFT);
		// LEFT steps back one car with wrap, so car 0 gives car 2. Two RIGHTs from car c+2 then
		// give (c + 4) % 3, which is (c + 1) % 3.
		until(() -> g.carno == (car + 2) % 3);
		press(Canvas.RIGHT);
		press(Canvas.RIGHT);
		until(() -> g.carno == (car + 1) % 3);
		press(Canvas.FIRE);
		until(() -> g.selection == 1);
	}

	@Test
	public void circuitScreenGivesOpponentsTheColoursNotChosen()
	{
		carSelect();
		for (int car = g.carno; car != 1; car = (car + 1) % 3)
		{
			press(Canvas.RIGHT);
		}
		until(() -> g.carno == 1);
		// Setting o1carno to -1 marks it, so the wait shows that the circuit screen has assigned
		// the opponents.
		g.o1carno = -1;
		press(Canvas.FIRE);
		until(() -> g.o1carno != -1);
		assertEquals(2, g.o1carno);
		assertEquals(0, g.o2carno);
		assertTrue(g.weather >= 0 && g.weather <= 2);
		press(Canvas.FIRE);
		until(() -> g.selection == 2);
	}

	@Test
	public void gantryDropsFiveLightsComeOnAndTheRaceStarts()
	{
		carSelect();
		press(Canvas.FIRE);
		press(Canvas.FIRE);
		until(() -> g.boxy == -3 && g.signaltme > 45);
		until(() -> g.selection == 3);
		assertEquals(-128, g.boxy);
	}

	@Test
	public void raceAcceleratesSteersAndRunsThroughBendsBothWaysIntoLap2()
	{
		race();
		int ticks = g.opp1score;
		int clock = g.uscore;
		until(() -> g.opp1score >= ticks + 100);
		// Every 100 steps of opp1score must add 4 to uscore; the delta accepts anything from 3 to
		// 5.
		assertEquals(4, g.uscore - clock, 1);
		hold(Canvas.LEFT);
		until(() -> g.carx < 66);
		release(Canvas.LEFT);
		hold(Canvas.UP);
		until(() -> g.s > 0 && g.uscore > 0);
		// Jumping cvt to 110 at sfactor 285 reaches the bends, where dir reads 2, then 0, then 1.
		g.cvt = 110;
		g.sfactor = 285;
		until(() -> g.dir == 2 && g.atme >= 4);
		until(() -> g.dir == 0);
		until(() -> g.dir == 1 && g.atme >= 4);
		g.cvt = 630;
		until(() -> g.lapno == 2);
		assertEquals(0, g.gameend);
	}

	@Test
	public void pitStopStopsTheCarRefillsFuelAndTyresAndLeavesAtFullSpeed()
	{
		pitLane(60);
		g.oily = 15;
		g.tyrey = 22;
		until(() -> g.selection == 4);
		assertEquals(0, g.s);
		until(() -> g.selection == 3);
		assertEquals(9, g.oily);
		assertEquals(30, g.tyrey);
		assertEquals(0, g.pitstopno);
		// After the stop, oily and tyrey read 9 and 30 again and pitstopno reads 0. A car that
		// passes the pit, as in RulesTest, leaves pitstopno at 6.
		assertTrue(g.cvt >= 625 && g.sfactor > 270);
	}

	@Test
	public void zeroPausesAndResumesAndAHiddenRacePausesItself() throws Exception
	{
		race();
		key(Canvas.KEY_NUM0);
		until(() -> g.checkPause);
		// The sleep lets a step already under way finish before uscore is sampled. The value must
		// then stay unchanged for 200 ms.
		Thread.sleep(100);
		int clock = g.uscore;
		Thread.sleep(200);
		assertEquals(clock, g.uscore);
		key(Canvas.KEY_NUM0);
		until(() -> g.uscore > clock);
		g.display.setCurrent(new Form("Incoming call"));
		until(() -> g.checkPause);
		g.display.setCurrent(g.gameCanvas);
		g.lapno = 2;
		int threads = Thread.activeCount();
		// Pausing and restarting the MIDlet must keep lapno and must not add a thread.
		MIDletBridge.getMIDletAccess(g).pauseApp();
		MIDletBridge.getMIDletAccess(g).startApp();
		assertEquals(2, g.lapno);
		assertEquals(threads, Thread.activeCount());
	}

	@Test
	public void softKeyLeavesTheRaceAndContinueResumesItsClock()
	{
		race();
		g.uscore = 3700;
		g.cvt = 300;
		key(-6);
		until(() -> g.intro.isShown());
		assertEquals(2, g.state);
		press(Canvas.FIRE);
		until(() -> g.gameCanvas.isShown() && g.uscore > 3700);
		assertEquals(3, g.selection);
		assertTrue(g.cvt >= 300);
		// 3700 seconds splits as 1:1:40, so hr reads 1 once the clock resumes.
		assertEquals(1, g.hr);
	}

	@Test
	public void raceEndsAfterTheThirdLapAndGameOverPlaysItsTune()
	{
		Tune intro = new Tune();
		Tune over = new Tune();
		race();
		// The tunes go in after race(), so intro.plays staying at 0 shows that the finish plays
		// only the game-over tune.
		g.sound1 = intro;
		g.sound2 = over;
		finish();
		until(() -> over.plays > 0);
		assertEquals(0, intro.plays);
		assertEquals(1, g.gameend);
	}

	@Test
	public void cleanFinishFasterThanTheStoredBestIsKeptAndShown()
	{
		// The test waits until the stored best equals uscore, so the finish must beat the stored
		// 16000.
		g.HighScore(16000);
		race();
		finish();
		until(() -> g.HighScoreDisplayDB() == g.uscore);
		String time = clock();
		press(Canvas.FIRE);
		assertEquals(time, bestLapTime());
	}

	@Test
	public void playAgainStartsAFreshRaceAtCarSelect()
	{
		race();
		finish();
		press(Canvas.FIRE);
		// At the menu gameend still reads 1; the next FIRE must then reset the lap, cvt, the clock
		// and oily.
		until(() -> g.intro.isShown() && g.state == 2);
		assertEquals(1, g.gameend);
		press(Canvas.FIRE);
		until(() -> g.gameCanvas.isShown());
		assertEquals(0, g.selection);
		assertEquals(1, g.lapno);
		assertEquals(0, g.cvt);
		assertEquals(0, g.uscore);
		assertEquals(9, g.oily);
		assertEquals(0, g.gameend);
	}
}
