import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

import static org.junit.Assert.assertTrue;

/** Job 8, alone in its JVM since it ends the MIDlet. */
public class ExitTest extends Player
{
	@Test
	public void exitDestroysTheMidletAndTheLauncherTakesOver()
	{
		menu(7);
		press(Canvas.FIRE);
		until(() -> MIDletBridge.getCurrentMIDlet() != g);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
