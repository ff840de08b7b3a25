import com.nokia.mid.sound.Sound;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Starts the game headless in MicroEmulator, as the phone does, and plays it through its keys.
 * MicroEmulator holds one MIDlet per JVM, and the build gives each test class a JVM of its own.
 */
public abstract class Player
{
	static Formula777_N60 g;

	/** A tune that counts the times the game plays it. */
	static class Tune extends Sound
	{
		int plays;

		Tune()
		{
			super(new byte[1], FORMAT_TONE);
		}

		public void play(int loop)
		{
			plays++;
		}
	}

	@BeforeClass
	public static void start()
	{
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Formula777_N60"});
		g = (Formula777_N60) MIDletBridge.getCurrentMIDlet();
		until(() -> g.state == 1);
		press(Canvas.FIRE);
		until(() -> g.state == 2);
	}

	/** Waits, at most 20 s, for what the game's own timer and paints bring about. */
	static void until(BooleanSupplier done)
	{
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				fail("timed out: state " + g.state + ", selection " + g.selection + ", cvt " + g.cvt);
			}
			try
			{
				Thread.sleep(5);
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	/** Sends a key to the shown canvas the way the emulator's keypad does. */
	static void key(int code)
	{
		DisplayAccess display = MIDletBridge.getMIDletAccess(g).getDisplayAccess();
		display.keyPressed(code);
		display.keyReleased(code);
	}

	static void press(int action)
	{
		key(g.gameCanvas.getKeyCode(action));
	}

	static void hold(int action)
	{
		MIDletBridge.getMIDletAccess(g).getDisplayAccess().keyPressed(g.gameCanvas.getKeyCode(action));
	}

	static void release(int action)
	{
		MIDletBridge.getMIDletAccess(g).getDisplayAccess().keyReleased(g.gameCanvas.getKeyCode(action));
	}

	static String clock()
	{
		return g.hr + ":" + g.min + ":" + g.sec;
	}

	/** Shows the menu with the cursor on row, as the game does on leaving a screen. */
	static void menu(int row)
	{
		g.state = 2;
		g.selectno = row;
		g.display.setCurrent(g.intro);
		until(() -> g.intro.isShown());
	}

	/** Opens car select through the menu's first row, reading Play Again, as after a race. */
	static void carSelect()
	{
		g.game = 0;
		g.gameend = 1;
		menu(1);
		press(Canvas.FIRE);
		until(() -> g.gameCanvas.isShown() && g.selection == 0);
	}

	/** Starts a race and waits for the lights to go out. */
	static void race()
	{
		carSelect();
		press(Canvas.FIRE);
		press(Canvas.FIRE);
		until(() -> g.selection == 3);
	}

	/** Drives the race towards the pit lane, the car at carx. */
	static void pitLane(int carx)
	{
		race();
		g.cvt = 600;
		g.sfactor = 285;
		g.carx = carx;
		hold(Canvas.UP);
	}

	/** Drives the race from the last steps of the third lap over the finish line. */
	static void finish()
	{
		g.lapno = 3;
		g.cvt = 630;
		g.sfactor = 285;
		hold(Canvas.UP);
		until(() -> g.state == 15 && g.gameover.isShown());
	}

	/** Opens Best Lap Time from the menu and reads the time it shows. */
	static String bestLapTime()
	{
		menu(5);
		g.sec = -1;
		press(Canvas.FIRE);
		until(() -> g.state == 5 && g.sec != -1);
		return clock();
	}

	static void clearBest()
	{
		try
		{
			RecordStore.deleteRecordStore(Formula777_N60.DBNAME);
		}
		catch (RecordStoreException e)
		{
		}
	}
}
