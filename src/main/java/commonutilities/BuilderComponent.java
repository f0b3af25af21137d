/*
 * The base of every model component: its name, its tree node and attribute panel, its 2D drawing
 * settings, and the methods through which the builder draws, selects and edits it.
 */
package commonutilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class BuilderComponent
{
    public String m_name = "";
    public String m_projectdirectory = "";
    public int m_level2D = -1;
    public float m_selectedgableendthickness = 3.0F;
    public ArrayList<DoubleTriplet> m_newpoints = new ArrayList<DoubleTriplet>();
    public DefaultMutableTreeNode m_ptreenode;
    public boolean m_isselected = false;
    public boolean m_isvisible = true;
    public boolean m_isnewcomponent = false;
    public String m_panelname;
    public String[] m_lineColour2D;
    public Color[] m_ColorLinecolour2D;
    public float m_lineStrokeThickness2D;
    public BasicStroke m_lineStroke2D;

    public abstract void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double utmcentrex, double utmcentrey, int pixelX, int pixelY, boolean showingImage, UTMRegistration utmreg);

    public abstract void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist);

    public abstract void setupPoints(ArrayList<DoubleTriplet> newpoints);

    public abstract void updatePointFrom2DPixel(int ppoint, double dx, double dy);

    public abstract void selectComponent();

    public abstract void refreshDomains();

    public abstract void updateGUI();

    public abstract void saveFromGUI();

    /**
     * Adds the direct children, in the order the model tree shows them. A component without
     * children adds nothing.
     */
    public void getSubcomponents(ArrayList<BuilderComponent> subcomponents)
    {
    }

    /**
     * Clears the selection of this component's points in the 2D panel.
     */
    public void clearSelectionFlags()
    {
        m_isselected = false;
    }

    /**
     * Draws the closed outline through the model points (xs, ys), x along the hull and y across it,
     * centred on (centrex, centrey) at mag pixels per unit. A selected component is drawn thicker.
     */
    protected void drawOutline2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double[] xs, double[] ys)
    {
        int[] px = new int[xs.length];
        int[] py = new int[xs.length];
        for (int i=0; i<xs.length; i++)
        {
            px[i] = (int) Math.round(width/2.0 + (xs[i] - centrex)*mag);
            py[i] = (int) Math.round(height/2.0 - (ys[i] - centrey)*mag);
        }
        g2D.setColor(m_ColorLinecolour2D[0]);
        g2D.setStroke(m_isselected ? new BasicStroke(m_selectedgableendthickness) : m_lineStroke2D);
        g2D.drawPolygon(px, py, xs.length);
    }

    protected void drawCircle2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double x, double y, double radius)
    {
        int n = 24;
        double[] xs = new double[n];
        double[] ys = new double[n];
        for (int i=0; i<n; i++)
        {
            xs[i] = x + radius*Math.cos(2.0*Math.PI*i/n);
            ys[i] = y + radius*Math.sin(2.0*Math.PI*i/n);
        }
        drawOutline2D(g2D, height, width, mag, centrex, centrey, xs, ys);
    }
}
