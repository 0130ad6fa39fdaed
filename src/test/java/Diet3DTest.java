/*
 * Starts the MIDlet in a headless emulator before each test and checks the canvas and menu through
 * its fields, waiting 200 ms after each key or command so display changes take effect.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.*;
import org.junit.*;

public class Diet3DTest
{
    Diet3DMIDlet mMidlet;
    Diet3DCanvas mCanvas;

    @Before
    public void startMidlet()
    {
	org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "Diet3DMIDlet" });
	mMidlet = (Diet3DMIDlet) org.microemu.MIDletBridge.getCurrentMIDlet();
	mCanvas = mMidlet.mCanvas;
    }

    Displayable current() throws Exception
    {
	Thread.sleep(200);
	return mMidlet.mDisplay.getCurrent();
    }

    /**
     * Presses a key, paints one frame into an off-screen image and returns a hash of its pixels,
     * so frames can be compared.
     */
    int frameAfter(int key) throws Exception
    {
	mCanvas.keyPressed(key);
	Thread.sleep(200);
	int w = mCanvas.getWidth(), h = mCanvas.getHeight(), p[] = new int[w * h];
	Image i = Image.createImage(w, h);
	mCanvas.paint(i.getGraphics());
	i.getRGB(p, 0, w, 0, 0, w, h);
	return java.util.Arrays.hashCode(p);
    }

    @Test
    public void startsOnRunningCanvas() throws Exception
    {
	assertSame(mCanvas, current());
	assertTrue(mCanvas.mStarted);
    }

    @Test
    public void keysToggleWhatIsDrawn() throws Exception
    {
	int still = frameAfter('3'), solid = frameAfter('1');
	// '#' is not handled, and with animation stopped by '3' the frame stays the same.
	assertEquals(solid, frameAfter('#'));
	assertNotEquals(still, solid);
	assertNotEquals(solid, frameAfter('2'));
	// The left call runs first and restarts animation, so 200 ms later the angle has moved.
	assertNotEquals(frameAfter('3'), frameAfter(0));
    }

    @Test
    public void menuBackTogglesInfoForm() throws Exception
    {
	mMidlet.commandAction(mMidlet.cmd, null);
	assertSame(mMidlet.fmMain, current());
	assertFalse(mCanvas.mStarted);
	assertEquals(mMidlet.msg, ((StringItem) mMidlet.fmMain.get(0)).getText());
	mMidlet.commandAction(mMidlet.cmd, null);
	assertSame(mCanvas, current());
	assertTrue(mCanvas.mStarted);
    }

    @Test
    public void exitQuits()
    {
	mMidlet.commandAction(mMidlet.mExitCommand, null);
	assertFalse(mCanvas.mStarted);
	assertNotSame(mMidlet, org.microemu.MIDletBridge.getCurrentMIDlet());
    }
}
