/*
 * Runs a MIDlet that shows a Diet3DCanvas and switches between it and an info form. startApp
 * builds the form and commands once, hands the Display to the canvas and starts it. commandAction
 * either exits or toggles between the running canvas and the info form, depending on the canvas's
 * mStarted flag.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public final class Diet3DMIDlet 
extends MIDlet
implements CommandListener
{

    /* Canvas */
    Display mDisplay = null;
    
    /* Menu */
    Command mExitCommand = null;
    Command cmd = null;
    
    /* MainCanvas */
    Diet3DCanvas mCanvas = new Diet3DCanvas();
    
    
    /** Info form */	
    Form fmMain = null;
    String msg = "Diet3D\n (c) \nwww.demo3d.example\n" +
    "Press Keys to toggle rendermode, shapes etc\n";

    StringItem tbAction = null;

    boolean started = false;
    ChoiceGroup lrender = null;
    ChoiceGroup lshape = null;
    ChoiceGroup lanim = null;
    
    public void info()
    {
	mCanvas.stop();
        mDisplay.setCurrent( fmMain );
    }
    
    public void startApp()
    {
	// Only the first call builds the form and commands; a later startApp, such as after a pause,
	// returns here without re-creating them or restarting the canvas.
	if (mDisplay != null) return;
	this.mDisplay  = Display.getDisplay(this);
	mCanvas.mDisplay = mDisplay; // share disp
	
	 /* Display Info */
        fmMain  = new Form ("www.demo3d.example");
        fmMain.append(msg);

	/* Menu */
	this.mExitCommand = new Command("Exit", Command.EXIT, 0);
        cmd = new Command("[Menu/Back]", Command.SCREEN , 2);
	fmMain.addCommand(mExitCommand);
	fmMain.addCommand(cmd);
	fmMain.setCommandListener(this);
	// Both screens carry the same two commands and this listener, so commandAction handles them
	// the same way whichever screen is shown.
	mCanvas.addCommand(mExitCommand);
	mCanvas.addCommand(cmd);

	mCanvas.setCommandListener(this);
	mCanvas.start();
	
	/* Start */

	mDisplay.setCurrent( mCanvas );
	
    }

     
    public void pauseApp()
    {
    }
    
    public void destroyApp(boolean unconditional)
    {
	info();
    }
    
    public void exit()
    {
	mCanvas.stop();
	pauseApp();
	// destroyApp stops the canvas again and shows the info form before notifyDestroyed ends the
	// MIDlet.
	destroyApp(true);
	notifyDestroyed();
    }
    
    public void commandAction(Command command, Displayable displayable)
    {

	// Any EXIT-type command ends the MIDlet, and every other command toggles screens.
	if (command.getCommandType() == Command.EXIT )
	{
	    exit();
	    return;
	}
	
	// toggle between the running canvas and the info form
	if (mCanvas.mStarted)
	{
	    mCanvas.stop();
	    info();
	}else
	{
	    mCanvas.start();
	    mDisplay.setCurrent(mCanvas);
	}
	
    }
	

}
