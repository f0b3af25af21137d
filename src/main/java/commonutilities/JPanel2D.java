/*
 * The 2D plan view of a model: draws the components that the builder lists for it.
 */
package commonutilities;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;

import javax.swing.JPanel;

public class JPanel2D extends JPanel
{
    JModelPanel m_modelbuilder;
    /** Pixels per model unit. */
    public double m_mag = 4.0;
    public double m_centrex = 80.0;
    public double m_centrey = 0.0;
    /** Set while the user places new points of a component; this builder places none. */
    public boolean m_addingpoints = false;

    public JPanel2D(JModelPanel modelbuilder)
    {
        m_modelbuilder = modelbuilder;
    }

    public boolean addingAnyPoints()
    {
        return m_addingpoints;
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2D = (Graphics2D) g;
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        ArrayList<BuilderComponent> draw2Dlist = new ArrayList<BuilderComponent>();
        m_modelbuilder.getDraw2DList(draw2Dlist);
        for (BuilderComponent comp : draw2Dlist)
        {
            comp.drawGeometry2D(g2D, getHeight(), getWidth(), m_mag, m_centrex, m_centrey, 0.0, 0.0, 0, 0, false, null);
        }
    }
}
