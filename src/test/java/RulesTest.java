/*
 * Calls the race's own methods on hand-set fields and checks the numbers they leave. The @Before
 * clears the pause, end, wreck and empty flags and sets left, right, top and bottom to 1. Tests
 * call it again after any step that reaches state 15.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The rules the jobs rest on. Outside the pit stop test the menu is shown, so the game's timer
 * leaves the race alone while a test calls the race's own methods.
 */
public class RulesTest extends Player
{
	static Graphics screen()
	{
		// An off-screen 176 by 208 image gives dust and the game-over paint a Graphics away from
		// the display.
		return Image.createImage(176, 208).getGraphics();
	}

	@Before
	public void atTheMenu()
	{
		menu(1);
		g.checkPause = false;
		g.gameend = 0;
		g.wreck = 0;
		g.empty = 0;
		g.left = 1;
		g.right = 1;
		g.top = 1;
		g.bottom = 1;
	}

	static void spd(int sfactor, int s, int carx)
	{
		g.sfactor = sfactor;
		g.s = s;
		g.carx = carx;
		g.spd();
	}

	@Test
	public void spdStepsSpeedFromSfactorSlowsOffRoadCoastsAndClampsAtZero()
	{
		// With top at 0, sfactor 0 becomes 3, and 200 becomes 201 with speed 3. Sfactor 285
		// becomes 286 with speed 5.
		g.top = 0;
		spd(0, 0, 66);
		assertEquals(3, g.sfactor);
		spd(200, 6, 66);
		assertEquals(201, g.sfactor);
		assertEquals(6, g.s);
		assertEquals(3, g.speed);
		spd(285, 9, 66);
		assertEquals(286, g.sfactor);
		assertEquals(5, g.speed);
		g.top = 1;
		// With top at 1, sfactor falls by 1. At sfactor 45, s drops from 1 to 0.
		spd(46, 1, 66);
		assertEquals(1, g.s);
		assertEquals(45, g.sfactor);
		spd(45, 1, 66);
		assertEquals(0, g.s);
		assertEquals(0, g.speed);
		g.bottom = 0;
		spd(100, 2, 66);
		assertEquals(98, g.sfactor);
		g.bottom = 1;
		g.damage = 0;
		// At carx -3, sfactor loses 3 and damage gains 2. A negative sfactor clamps to 0, and a
		// paused spd changes nothing.
		spd(100, 2, -3);
		assertEquals(97, g.sfactor);
		assertEquals(2, g.damage);
		spd(-50, 0, 66);
		assertEquals(0, g.sfactor);
		g.checkPause = true;
		spd(100, 2, 66);
		assertEquals(100, g.sfactor);
	}

	@Test
	public void offRoadDustWearsTyresUntilTheyAreWrecked()
	{
		g.carx = -3;
		g.sfactor = 100;
		g.damage = 14;
		g.tyrey = 20;
		g.ht = 12;
		g.dust(screen());
		// Tyrey and ht still add up to 32 afterwards: 20 and 12 become 19 and 13. Damage 29 gives
		// wreck and state 15.
		assertEquals(19, g.tyrey);
		assertEquals(13, g.ht);
		g.damage = 29;
		g.dust(screen());
		assertEquals(1, g.wreck);
		assertEquals(15, g.state);
	}

	static void curve(int lapno, int cvt, int oily, int tyrey)
	{
		g.lapno = lapno;
		g.cvt = cvt;
		g.oily = oily;
		g.tyrey = tyrey;
		g.ht = 32 - tyrey;
		g.curve();
	}

	@Test
	public void curveCountsLapsWearsFuelAndTyresEvery85StepsAndEndsTheRace()
	{
		g.pitstopno = 6;
		curve(1, 637, 9, 30);
		assertEquals(2, g.lapno);
		assertEquals(0, g.cvt);
		assertEquals(0, g.pitstopno);
		// At cvt 84, oily gains 1, tyrey loses 1 and ht rises from 2 to 3; cvt 85 leaves oily
		// unchanged.
		curve(1, 84, 9, 30);
		assertEquals(10, g.oily);
		assertEquals(29, g.tyrey);
		assertEquals(3, g.ht);
		curve(1, 85, 10, 29);
		assertEquals(10, g.oily);
		g.checkPause = true;
		curve(1, 84, 9, 30);
		assertEquals(84, g.cvt);
		g.checkPause = false;
		// Oily 18 sets empty and tyrey 19 sets wreck, and each reaches state 15. Lap 3 at cvt 637
		// reaches state 15 with neither flag set.
		curve(1, 84, 18, 30);
		assertEquals(1, g.empty);
		assertEquals(15, g.state);
		atTheMenu();
		curve(1, 84, 9, 19);
		assertEquals(1, g.wreck);
		assertEquals(15, g.state);
		atTheMenu();
		curve(3, 637, 9, 30);
		assertEquals(1, g.gameend);
		assertEquals(0, g.wreck + g.empty);
		assertEquals(15, g.state);
	}

	static void scroll(int ud, int opp1d, int opp2d, int carx)
	{
		g.ud = ud;
		g.opp1d = opp1d;
		g.opp2d = opp2d;
		g.carx = carx;
		g.sfactor = 100;
		g.gameCanvas.scroll();
	}

	@Test
	public void scrollRanksAgainstOpponentsPicksTheirLanesAndCrashes()
	{
		g.selection = 3;
		g.game1 = 0;
		scroll(100, 140, 160, 66);
		// With ud at 100, opponents at 140 and 160 rank the car 2nd, both at 150 rank it 1st, and
		// both at 151 rank it 3rd.
		assertEquals(2, g.pos);
		scroll(100, 150, 150, 66);
		assertEquals(1, g.pos);
		scroll(100, 151, 151, 66);
		assertEquals(3, g.pos);
		scroll(100, 110, 300, 50);
		assertEquals(2, g.o1carx);
		scroll(100, 110, 300, 70);
		assertEquals(1, g.o1carx);
		// Here scroll resets the car to sfactor -50, carx 66 and speed 0. With o2carx at 2 the
		// same happens at carx 85, but not at 70, where sfactor loses only 1.
		scroll(100, 140, 300, 50);
		assertEquals(-50, g.sfactor);
		assertEquals(66, g.carx);
		assertEquals(0, g.speed);
		g.o2carx = 2;
		scroll(100, 300, 140, 85);
		assertEquals(-50, g.sfactor);
		scroll(100, 300, 140, 70);
		assertEquals(99, g.sfactor);
	}

	@Test
	public void timeAndBestLapTimeSplitTotalsAlike()
	{
		g.hr = 0;
		g.uscore = 3725;
		g.time();
		// 3725 seconds is 1 hour, 2 minutes and 5 seconds.
		assertEquals("1:2:5", clock());
		g.hr = 0;
		g.uscore = 125;
		g.time();
		assertEquals("0:2:5", clock());
		g.HighScore(2000);
		// Hr is set to 1, so the 0 in 0:33:20 must come from the Best Lap Time screen.
		g.hr = 1;
		assertEquals("0:33:20", bestLapTime());
		g.HighScore(3600);
		assertEquals("1:0:0", bestLapTime());
	}

	static int gameOver(int uscore)
	{
		g.uscore = uscore;
		g.gameover.paint(screen());
		return g.HighScoreDisplayDB();
	}

	@Test
	public void recordStoreKeepsTheBestCleanFinishOncePerRace()
	{
		clearBest();
		assertEquals(16129, g.HighScoreDisplayDB());
		g.HighScore(16255);
		assertEquals(16255, g.HighScoreDisplayDB());
		g.HighScore(500);
		g.highscorecheck = true;
		g.wreck = 1;
		// A wreck, an empty tank or 600 against 500 all keep the best. 400 replaces it, but 300
		// afterwards in the same race does not.
		assertEquals(500, gameOver(400));
		g.wreck = 0;
		g.empty = 1;
		assertEquals(500, gameOver(400));
		g.empty = 0;
		assertEquals(500, gameOver(600));
		assertEquals(400, gameOver(400));
		assertEquals(400, gameOver(300));
	}

	@Test
	public void pitLaneIsPassedByACarKeepingRight()
	{
		pitLane(120);
		until(() -> g.cvt > 626);
		assertEquals(3, g.selection);
		// At carx 120 the car passes the pit: selection stays 3 and pitstopno stays 6.
		assertEquals(6, g.pitstopno);
	}
}
