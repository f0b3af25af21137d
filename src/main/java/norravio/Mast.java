/*
 * The Mast component of a stern-wheel paddle steamer model, written in the same way as Crank:
 * defaults, a deep copy, and the exchange of its values with its attribute panel.
 */
package norravio;

import commonutilities.AttributePanel;
import commonutilities.BuilderComponent;
import commonutilities.Colours;
import commonutilities.DoubleTriplet;
import commonutilities.JModelPanel;
import commonutilities.TransformData;
import commonutilities.UTMRegistration;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A mast with optional tripod legs and an ordered list of mast sections, each child pointing back
 * through its m_mast field. Besides exchanging offset, rake angle and base height with its panel,
 * it creates, copies and enumerates those children for the builder's tree and 2D view.
 */
public class Mast extends BuilderComponent
{
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<Mast> m_masts = new ArrayList<Mast>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    Hull m_hull;
    /**
     * A single optional child, where null means no tripod legs. Each method here that reads it
     * checks for null first.
     */
    public TripodLegs m_tripodlegs;
    /**
     * getSubcomponents and getDraw2DList report the sections in this order, after the tripod legs.
     */
    public ArrayList<MastSection> m_mastsections = new ArrayList<MastSection>();
    public double m_offset;
    public double m_rakeangle;
    public double m_baseheight;

    public Mast(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        // Level 0 is above -1, so a parent that adds children with m_level2D above -1 to its draw
        // list includes the mast.
        m_level2D = 0;
        if (m_modelbuilder != null)
        {
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            // Every mast built with a builder, copies included, joins the class server's mast
            // list.
            classserver.m_masts.add(this);
        }
        m_infovariables = new Hashtable();
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        m_objectcount = m_objectcount + 1;
    }

    /**
     * Copies the three attribute values and, through the children's own deepCopy, the tripod legs
     * and every section. Each child copy's m_mast is repointed to the new mast, so the copy does
     * not share children with the source.
     */
    public static Mast deepCopy(Mast oldmast)
    {
        Mast mast = new Mast(oldmast.m_modelbuilder);
        mast.m_projectdirectory = oldmast.m_projectdirectory;
        mast.m_name = oldmast.m_modelbuilder.m_componentnameserver.getNewDefaultName("Mast");
        // The point list is new but holds the same DoubleTriplet objects as the source's.
        mast.m_newpoints.addAll(oldmast.m_newpoints);
        mast.m_offset = oldmast.m_offset;
        mast.m_rakeangle = oldmast.m_rakeangle;
        mast.m_baseheight = oldmast.m_baseheight;
        // A source without tripod legs gives a copy without them.
        if (oldmast.m_tripodlegs != null)
        {
            mast.m_tripodlegs = TripodLegs.deepCopy(oldmast.m_tripodlegs);
            mast.m_tripodlegs.m_mast = mast;
        }
        // Section order is kept, since copies are appended in the source's order.
        for (MastSection oldchild : oldmast.m_mastsections)
        {
            MastSection child = MastSection.deepCopy(oldchild);
            child.m_mast = mast;
            mast.m_mastsections.add(child);
        }
        return mast;
    }

    /**
     * Sets offset 120.0, rake 0.0 and base height 3.0, and builds one default section and one set
     * of tripod legs, each linked back to this mast. The section is appended, so calling this on a
     * mast that already has sections adds one more, while the tripod legs are replaced.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("Mast");
        m_offset = 120.0;
        m_rakeangle = 0.0;
        m_baseheight = 3.0;
        MastSection mastsection = new MastSection(m_modelbuilder);
        mastsection.initialiseFromDefaults();
        mastsection.m_mast = this;
        m_mastsections.add(mastsection);
        m_tripodlegs = new TripodLegs(m_modelbuilder);
        m_tripodlegs.initialiseFromDefaults();
        m_tripodlegs.m_mast = this;
    }

    /**
     * Replaces any existing tripod legs with a new default set. The new set is marked as new,
     * given this mast's project directory and handed to the builder as m_newcomponent.
     */
    public void addNewTripodLegs()
    {
        TripodLegs child = new TripodLegs(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_mast = this;
        m_modelbuilder.m_newcomponent = child;
        m_tripodlegs = child;
    }

    /**
     * Appends a new default section after the existing ones; unlike addNewTripodLegs, nothing is
     * replaced.
     */
    public void addNewMastSection()
    {
        MastSection child = new MastSection(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_mast = this;
        m_modelbuilder.m_newcomponent = child;
        m_mastsections.add(child);
    }

    /**
     * Reports only direct children: tripod legs first when present, then the sections in order.
     * Deeper descendants are not added here.
     */
    @Override
    public void getSubcomponents(ArrayList<BuilderComponent> subcomponents)
    {
        if (m_tripodlegs != null){subcomponents.add(m_tripodlegs);}
        subcomponents.addAll(m_mastsections);
    }

    public void setName(String name)
    {
        m_name = name;
        // During undo or redo, or without a flagged name change, only the field changes and the
        // tree label stays as it was.
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            String nodename = "Mast" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            model.reload();
            // Rows are re-expanded after the reload; getRowCount grows as rows open, so nested
            // nodes open too.
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            TreeNode[] nodes = model.getPathToRoot(m_ptreenode);
            TreePath path = new TreePath(nodes);
            tree.scrollPathToVisible(path);
            tree.setSelectionPath(path);
        }
    }

    @Override
    public void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double utmcentrex, double utmcentrey, int pixelX, int pixelY, boolean showingImage, UTMRegistration utmreg)
    {
        // A hidden mast draws nothing.
        if (!m_isvisible){return;}
        // drawCircle2D receives the view values plus m_offset, 0.0 and 1.0; with the default
        // offset it gets 120.0, 0.0 and 1.0.
        drawCircle2D(g2D, height, width, mag, centrex, centrey, m_offset, 0.0, 1.0);
    }

    /**
     * Walks the children depth first, tripod legs before sections. A child is added only if its
     * level is above -1, but its getDraw2DList is called either way, so descendants of a level -1
     * child can still be listed. The mast never adds itself; its parent decides that.
     */
    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
        if (m_tripodlegs != null)
        {
            if (m_tripodlegs.m_level2D > -1){draw2Dlist.add(m_tripodlegs);}
            m_tripodlegs.getDraw2DList(draw2Dlist);
        }
        for (MastSection child : m_mastsections)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
        }
    }

    @Override
    public void setupPoints(ArrayList<DoubleTriplet> newpoints)
    {
    }

    @Override
    public void updatePointFrom2DPixel(int ppoint, double dx, double dy)
    {
    }

    /**
     * Shows the mast's attribute card scrolled to the top. Selection flags are cleared only when
     * the 2D panel is not adding points.
     */
    @Override
    public void selectComponent()
    {
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    public void refreshDomains()
    {
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        m_modelbuilder.m_isLoadingGUI = false;
    }

    @Override
    public void updateGUI()
    {
        JTextField txtfield = null;
        JComboBox combobox = null;
        JCheckBox checkbox = null;
        JTable table = null;
        DefaultTableModel model = null;
        // The keys "name", "offset", "rakeangle" and "baseheight" must be present in
        // m_attributecontrols, or the cast result is null and setText throws.
        txtfield = (JTextField)m_attributecontrols.get("name");
        txtfield.setText(m_name);
        m_modelbuilder.m_componentnameserver.addName("Mast", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("offset");
        // Double.toString round-trips through parseDouble, so the default offset shows as "120.0"
        // and saves back as 120.0.
        txtfield.setText(Double.toString(m_offset));
        txtfield = (JTextField)m_attributecontrols.get("rakeangle");
        txtfield.setText(Double.toString(m_rakeangle));
        txtfield = (JTextField)m_attributecontrols.get("baseheight");
        txtfield.setText(Double.toString(m_baseheight));
    }

    @Override
    public void saveFromGUI()
    {
        double dvalue = 0;
        int ivalue = 0;
        JTable table = null;
        DefaultTableModel model = null;
        Vector rows = null;
        JTextField txtname = (JTextField)m_attributecontrols.get("name");
        // setName may relabel the tree node, and the field is then rewritten with the stored name.
        setName(txtname.getText());
        txtname.setText(m_name);
        JTextField txtoffset = (JTextField)m_attributecontrols.get("offset");
        // Stops at the first field that does not parse, after focusing it, selecting its text and
        // reporting the error. If rakeangle holds "abc", the name and offset are already saved and
        // base height keeps its old value.
        try{dvalue = Double.parseDouble(txtoffset.getText());}
        catch (NumberFormatException e)
        {
            txtoffset.requestFocusInWindow();
            txtoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_offset = dvalue;
        JTextField txtrakeangle = (JTextField)m_attributecontrols.get("rakeangle");
        try{dvalue = Double.parseDouble(txtrakeangle.getText());}
        catch (NumberFormatException e)
        {
            txtrakeangle.requestFocusInWindow();
            txtrakeangle.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_rakeangle = dvalue;
        JTextField txtbaseheight = (JTextField)m_attributecontrols.get("baseheight");
        try{dvalue = Double.parseDouble(txtbaseheight.getText());}
        catch (NumberFormatException e)
        {
            txtbaseheight.requestFocusInWindow();
            txtbaseheight.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        // Reaching this line means all three numbers parsed and were stored.
        m_baseheight = dvalue;
    }
}
