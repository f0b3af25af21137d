/*
 * The Tripod Legs component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * Holds the attributes of a set of tripod legs: a colour name, the height of the top, top and base
 * offsets, a base width offset, a diameter and a base height. updateGUI copies them into the
 * controls in m_attributecontrols, and saveFromGUI reads them back.
 */
public class TripodLegs extends BuilderComponent
{
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<TripodLegs> m_tripodlegss = new ArrayList<TripodLegs>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Keyed by attribute names such as "heightoftop". The methods here cast each value to a
     * JTextField or a JComboBox, so the panel must store controls of those classes under these
     * keys.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    Mast m_mast;
    public String m_colour;
    public double m_heightoftop;
    public double m_topoffset;
    public double m_baseoffset;
    public double m_basewidthoffset;
    public double m_diameter;
    public double m_baseheight;

    /**
     * Same setup as the other components: the panel is cast to SternWheelerPaddleSteamerBuilder,
     * and the object is registered with the class server only when that builder is non-null.
     * m_level2D is set to -1.
     */
    public TripodLegs(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;
        if (m_modelbuilder != null)
        {
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_tripodlegss.add(this);
        }
        m_infovariables = new Hashtable();
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        // Incremented on every construction, including each one made by deepCopy.
        m_objectcount = m_objectcount + 1;
    }

    /**
     * Creates a new, registered instance on the same builder and gives it a name from the name
     * server instead of the original's name. All seven attribute fields are then copied by value.
     */
    public static TripodLegs deepCopy(TripodLegs oldtripodlegs)
    {
        TripodLegs tripodlegs = new TripodLegs(oldtripodlegs.m_modelbuilder);
        tripodlegs.m_projectdirectory = oldtripodlegs.m_projectdirectory;
        tripodlegs.m_name = oldtripodlegs.m_modelbuilder.m_componentnameserver.getNewDefaultName("TripodLegs");
        // The new point list holds the same point objects as the original's list.
        tripodlegs.m_newpoints.addAll(oldtripodlegs.m_newpoints);
        tripodlegs.m_colour = oldtripodlegs.m_colour;
        tripodlegs.m_heightoftop = oldtripodlegs.m_heightoftop;
        tripodlegs.m_topoffset = oldtripodlegs.m_topoffset;
        tripodlegs.m_baseoffset = oldtripodlegs.m_baseoffset;
        tripodlegs.m_basewidthoffset = oldtripodlegs.m_basewidthoffset;
        tripodlegs.m_diameter = oldtripodlegs.m_diameter;
        tripodlegs.m_baseheight = oldtripodlegs.m_baseheight;
        return tripodlegs;
    }

    /**
     * Defaults: black legs with the top at 20, base offsets of 5 and 4, a diameter of 0.5, and top
     * offset and base height both 0.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("TripodLegs");
        m_colour = "black";
        m_heightoftop = 20.0;
        m_topoffset = 0.0;
        m_baseoffset = 5.0;
        m_basewidthoffset = 4.0;
        m_diameter = 0.5;
        m_baseheight = 0.0;
    }

    /**
     * m_name is always assigned. The tree label and selection are updated only when the builder is
     * not undoing or redoing, m_modifiedName is true and a tree node exists.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            String nodename = "TripodLegs" + " [" + name + "]";
            // Registers the section under its label, for example "TripodLegs [Legs1]", so a lookup
            // by the displayed text finds this object.
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // reload collapses the tree. Because getRowCount is read again on each pass, rows
            // revealed by each expansion are also expanded before the node is scrolled to and
            // selected.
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
     * Refreshes the colour list before showing the card named m_panelname and scrolling it to the
     * top. If the 2D panel is not adding points, it also clears the selection flags and shows the
     * "Nothing selected" edit card.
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

    /**
     * Refills the single colour box from the colour library and keeps the chosen item.
     * m_isLoadingGUI stays true until the refill is finished.
     */
    public void refreshDomains()
    {
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        combobox = (JComboBox)m_attributecontrols.get("colour");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        // If the old choice is not in the library, the first item added stays selected.
        combobox.setSelectedItem(selectedstring);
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
        txtfield = (JTextField)m_attributecontrols.get("name");
        txtfield.setText(m_name);
        // Registers the displayed name with the name server together with its text field.
        m_modelbuilder.m_componentnameserver.addName("TripodLegs", m_name, txtfield);
        combobox = (JComboBox)m_attributecontrols.get("colour");
        combobox.setSelectedItem(m_colour);
        txtfield = (JTextField)m_attributecontrols.get("heightoftop");
        txtfield.setText(Double.toString(m_heightoftop));
        txtfield = (JTextField)m_attributecontrols.get("topoffset");
        txtfield.setText(Double.toString(m_topoffset));
        txtfield = (JTextField)m_attributecontrols.get("baseoffset");
        txtfield.setText(Double.toString(m_baseoffset));
        txtfield = (JTextField)m_attributecontrols.get("basewidthoffset");
        txtfield.setText(Double.toString(m_basewidthoffset));
        txtfield = (JTextField)m_attributecontrols.get("diameter");
        txtfield.setText(Double.toString(m_diameter));
        txtfield = (JTextField)m_attributecontrols.get("baseheight");
        txtfield.setText(Double.toString(m_baseheight));
    }

    /**
     * Saves the name and colour first, then parses the six numbers in panel order. At the first
     * failure, it focuses and selects that field, reports the error and returns, so earlier fields
     * keep their new values and later fields keep their old ones.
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
        setName(txtname.getText());
        txtname.setText(m_name);
        // The colour is taken straight from the combo box without parsing, so it is stored even if
        // a number below fails.
        m_colour = (String)((JComboBox)m_attributecontrols.get("colour")).getSelectedItem();
        JTextField txtheightoftop = (JTextField)m_attributecontrols.get("heightoftop");
        try{dvalue = Double.parseDouble(txtheightoftop.getText());}
        catch (NumberFormatException e)
        {
            txtheightoftop.requestFocusInWindow();
            txtheightoftop.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_heightoftop = dvalue;
        JTextField txttopoffset = (JTextField)m_attributecontrols.get("topoffset");
        try{dvalue = Double.parseDouble(txttopoffset.getText());}
        catch (NumberFormatException e)
        {
            txttopoffset.requestFocusInWindow();
            txttopoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_topoffset = dvalue;
        JTextField txtbaseoffset = (JTextField)m_attributecontrols.get("baseoffset");
        try{dvalue = Double.parseDouble(txtbaseoffset.getText());}
        catch (NumberFormatException e)
        {
            txtbaseoffset.requestFocusInWindow();
            txtbaseoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_baseoffset = dvalue;
        JTextField txtbasewidthoffset = (JTextField)m_attributecontrols.get("basewidthoffset");
        try{dvalue = Double.parseDouble(txtbasewidthoffset.getText());}
        catch (NumberFormatException e)
        {
            txtbasewidthoffset.requestFocusInWindow();
            txtbasewidthoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_basewidthoffset = dvalue;
        JTextField txtdiameter = (JTextField)m_attributecontrols.get("diameter");
        try{dvalue = Double.parseDouble(txtdiameter.getText());}
        catch (NumberFormatException e)
        {
            txtdiameter.requestFocusInWindow();
            txtdiameter.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_diameter = dvalue;
        JTextField txtbaseheight = (JTextField)m_attributecontrols.get("baseheight");
        try{dvalue = Double.parseDouble(txtbaseheight.getText());}
        catch (NumberFormatException e)
        {
            txtbaseheight.requestFocusInWindow();
            txtbaseheight.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        // m_baseheight is stored only when every earlier field has parsed.
        m_baseheight = dvalue;
    }
}
