/*
 * The Superstructure component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * Holds a superstructure's position values (offset, centre offset and base height) and an ordered
 * list of SuperstructureSection children, each pointed back at it. The builder creates its
 * attribute panel. selectComponent and updateGUI then show its values, and saveFromGUI parses them
 * back, stopping at the first field that is not a decimal number. Drawing is handed down to the
 * sections. deepCopy gives the copy a fresh default name and copies of every section.
 */
public class Superstructure extends BuilderComponent
{
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<Superstructure> m_superstructures = new ArrayList<Superstructure>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    Hull m_hull;
    /**
     * The order in this list is the order of the tree children and of drawing.
     */
    public ArrayList<SuperstructureSection> m_superstructuresections = new ArrayList<SuperstructureSection>();
    public double m_offset;
    public double m_centreoffset;
    public double m_baseheight;

    /**
     * As in the other components, a null builder skips registration with the class server and the
     * selected gable-end thickness. Level -1 keeps this component out of draw lists.
     */
    public Superstructure(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;
        if (m_modelbuilder != null)
        {
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_superstructures.add(this);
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
     * Values are copied and the name is a new default. Every section is deep-copied in order, with
     * its parent set to the copy; an empty list stays empty.
     */
    public static Superstructure deepCopy(Superstructure oldsuperstructure)
    {
        Superstructure superstructure = new Superstructure(oldsuperstructure.m_modelbuilder);
        superstructure.m_projectdirectory = oldsuperstructure.m_projectdirectory;
        superstructure.m_name = oldsuperstructure.m_modelbuilder.m_componentnameserver.getNewDefaultName("Superstructure");
        superstructure.m_newpoints.addAll(oldsuperstructure.m_newpoints);
        superstructure.m_offset = oldsuperstructure.m_offset;
        superstructure.m_centreoffset = oldsuperstructure.m_centreoffset;
        superstructure.m_baseheight = oldsuperstructure.m_baseheight;
        for (SuperstructureSection oldchild : oldsuperstructure.m_superstructuresections)
        {
            SuperstructureSection child = SuperstructureSection.deepCopy(oldchild);
            child.m_superstructure = superstructure;
            superstructure.m_superstructuresections.add(child);
        }
        return superstructure;
    }

    /**
     * Needs a non-null builder for the name. One default section is appended to the existing list,
     * so sections already present are kept.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("Superstructure");
        m_offset = 40.0;
        m_centreoffset = 0.0;
        m_baseheight = 3.0;
        SuperstructureSection superstructuresection = new SuperstructureSection(m_modelbuilder);
        superstructuresection.initialiseFromDefaults();
        superstructuresection.m_superstructure = this;
        m_superstructuresections.add(superstructuresection);
    }

    /**
     * Appends rather than replaces, so sections accumulate; the new one becomes the builder's new
     * component.
     */
    public void addNewSuperstructureSection()
    {
        SuperstructureSection child = new SuperstructureSection(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_superstructure = this;
        m_modelbuilder.m_newcomponent = child;
        m_superstructuresections.add(child);
    }

    @Override
    public void getSubcomponents(ArrayList<BuilderComponent> subcomponents)
    {
        // All sections, in list order; an empty list adds none.
        subcomponents.addAll(m_superstructuresections);
    }

    /**
     * The name is always stored. The tree label and selection change only when a name edit is
     * pending and no undo or redo is running.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            String nodename = "Superstructure" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // reload collapses the tree, and the growing row count in the loop lets nested rows
            // open again.
            model.reload();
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
    }

    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
        // A section is added only when its level is above -1, but its descendants are always
        // visited.
        for (SuperstructureSection child : m_superstructuresections)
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
     * Shows this component's card, scrolled to the top. Selection flags and the edit stack are
     * reset only when no points are being added.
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

    /**
     * Numbers are shown with Double.toString, e.g. 40.0 for the default offset.
     */
    @Override
    public void updateGUI()
    {
        JTextField txtfield = null;
        JComboBox combobox = null;
        JCheckBox checkbox = null;
        JTable table = null;
        DefaultTableModel model = null;
        txtfield = (JTextField)m_attributecontrols.get("name");
        txtfield.setText(m_name);
        m_modelbuilder.m_componentnameserver.addName("Superstructure", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("offset");
        txtfield.setText(Double.toString(m_offset));
        txtfield = (JTextField)m_attributecontrols.get("centreoffset");
        txtfield.setText(Double.toString(m_centreoffset));
        txtfield = (JTextField)m_attributecontrols.get("baseheight");
        txtfield.setText(Double.toString(m_baseheight));
    }

    /**
     * Fields are parsed in the order offset, centre offset, base height. On the first bad one, the
     * field is focused and its text selected, the builder reports the error, and the method
     * returns. Fields before it are already stored: with offset "12.5" and centre offset "abc",
     * m_offset becomes 12.5 while the other two keep their old values.
     */
    @Override
    public void saveFromGUI()
    {
        double dvalue = 0;
        int ivalue = 0;
        JTable table = null;
        DefaultTableModel model = null;
        Vector rows = null;
        JTextField txtname = (JTextField)m_attributecontrols.get("name");
        // The name is stored before any number is checked, so it is saved even when a number
        // fails.
        setName(txtname.getText());
        txtname.setText(m_name);
        JTextField txtoffset = (JTextField)m_attributecontrols.get("offset");
        try{dvalue = Double.parseDouble(txtoffset.getText());}
        catch (NumberFormatException e)
        {
            txtoffset.requestFocusInWindow();
            txtoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_offset = dvalue;
        JTextField txtcentreoffset = (JTextField)m_attributecontrols.get("centreoffset");
        try{dvalue = Double.parseDouble(txtcentreoffset.getText());}
        catch (NumberFormatException e)
        {
            txtcentreoffset.requestFocusInWindow();
            txtcentreoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_centreoffset = dvalue;
        JTextField txtbaseheight = (JTextField)m_attributecontrols.get("baseheight");
        try{dvalue = Double.parseDouble(txtbaseheight.getText());}
        catch (NumberFormatException e)
        {
            txtbaseheight.requestFocusInWindow();
            txtbaseheight.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_baseheight = dvalue;
    }
}
