/*
 * Draws a turning cube or pyramid, as a wireframe or as filled faces. start's timer queues run on
 * the display thread every 50 ms; run steps the angle and repaints, and paint projects the eight
 * vertices and draws the triangles.
 */
import java.util.*;
import javax.microedition.lcdui.*;

public class Diet3DCanvas
extends Canvas
implements Runnable
{
    Display mDisplay;
    Timer mTimer;
    boolean mStarted;

    /* Keys 1, 2, 3 */
    int mRender;
    int mShape;
    boolean mAnim = true;
    int mAngle;

    /* Cube, and pyramid: its top drawn to a point */
    int[][] mVerts = {
	{ -1,-1,-1, 1,-1,-1, -1,1,-1, 1,1,-1, -1,-1,1, 1,-1,1, -1,1,1, 1,1,1 },
	{ -1,-1,-1, 1,-1,-1, 0,1,0, 0,1,0, -1,-1,1, 1,-1,1, 0,1,0, 0,1,0 } };

    /* Faces as triangles p,q,r and r,s,p, facing out */
    int[] mTris = { 4,6,2, 2,0,4, 1,3,7, 7,5,1, 0,1,5, 5,4,0, 6,7,3, 3,2,6, 2,3,1, 1,0,2, 4,5,7, 7,6,4 };

    public void start()
    {
	mStarted = true;
	mTimer = new Timer();
	mTimer.schedule(new TimerTask()
	{
	    public void run()
	    {
		mDisplay.callSerially(Diet3DCanvas.this);
	    }
	}, 0, 50);
    }

    public void stop()
    {
	mStarted = false;
	mTimer.cancel();
    }

    /* A frame */
    public void run()
    {
	// paint divides the angle by 20, so at 20 frames a second the shape turns about one radian a
	// second.
	mAngle += mAnim ? 1 : 0;
	repaint();
    }

    protected void keyPressed(int keyCode)
    {
	switch (keyCode)
	{
	case KEY_NUM1: mRender ^= 1; break;
	case KEY_NUM2: mShape ^= 1; break;
	case KEY_NUM3: mAnim = !mAnim;
	}
	repaint();
    }

    public void paint(Graphics g)
    {
	int w = getWidth(), h = getHeight(), v[] = mVerts[mShape], x[] = new int[8], y[] = new int[8];
	double s = Math.sin(mAngle / 20.0), c = Math.cos(mAngle / 20.0);
	g.setColor(0);
	g.fillRect(0, 0, w, h);
	/* Turn about y and x; project */
	for (int i = 0; i < v.length; i += 3)
	{
	    // Turns about y, then x, with the viewer 4 units back; at angle 0, vertex (1,1,1) gets d =
	    // w/10 and lands at w/2 + w/10, h/2 - w/10.
	    double z = v[i+2] * c - v[i] * s, d = w / (v[i+1] * s + z * c + 4) / 2;
	    x[i/3] = w / 2 + (int) ((v[i] * c + v[i+2] * s) * d);
	    y[i/3] = h / 2 - (int) ((v[i+1] * c - z * s) * d);
	}
	/* Wireframe less diagonals r,p, or front faces filled */
	for (int i = 0; i < mTris.length; i += 3)
	{
	    int p = mTris[i], q = mTris[i+1], r = mTris[i+2];
	    // i/6 is the face, 0 to 5, so both its triangles share one green.
	    g.setColor(0, 60 + i / 6 * 30, 200);
	    if (mRender == 0)
	    {
		g.drawLine(x[p], y[p], x[q], y[q]);
		g.drawLine(x[q], y[q], x[r], y[r]);
	    }
	    else if ((x[q] - x[p]) * (y[r] - y[p]) > (y[q] - y[p]) * (x[r] - x[p]))
	    {
		// Only triangles with a positive screen cross product, the front faces, are filled, so no
		// depth sort is needed; the pyramid's flat top triangles have zero area and are skipped.
		g.fillTriangle(x[p], y[p], x[q], y[q], x[r], y[r]);
	    }
	}
    }
}
