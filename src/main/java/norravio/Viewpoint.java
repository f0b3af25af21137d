/*
 * The Viewpoint component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * A viewpoint component that keeps a hidden flag, three offsets, an initial heading and field of
 * view, and the colour, length and aspect ratio of a triangle symbol that drawGeometry2D outlines
 * in plan. The user sees and edits these values only through the controls in m_attributecontrols,
 * which updateGUI fills and saveFromGUI reads back.
 */
public class Viewpoint extends BuilderComponent
{
    /**
     * The owning builder, cast from the panel passed to the constructor. The constructor accepts
     * null, but initialiseFromDefaults, deepCopy, setName and the panel methods all dereference
     * it, so a working instance needs a builder.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<Viewpoint> m_viewpoints = new ArrayList<Viewpoint>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Maps attribute keys such as "name", "hidden", "xoffset" and "symbolcolour" to Swing
     * controls. This class only reads the map and casts each entry to a fixed control type, so a
     * missing key gives a NullPointerException and a control of another type gives a
     * ClassCastException.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    /**
     * The parent hull. Both the constructor and deepCopy leave it null, so whatever attaches the
     * viewpoint must set it.
     */
    Hull m_hull;
    public boolean m_hidden;
    public double m_xoffset;
    public double m_heightoffset;
    public double m_centreoffset;
    public double m_initialheading;
    public double m_initialfov;
    public String m_symbolcolour;
    public double m_symbollength;
    public double m_symbolaspectratio;

    /**
     * Builds a viewpoint with no name or values, at 2D level 0, with the shared line style: colour
     * slot 0 is black, slot 1 is grey, and the stroke is 1.0 wide with butt caps and mitred joins.
     * When a builder is given, the constructor also sets the selected gable end thickness to three
     * times the builder's selected line thickness (2.0 gives 6.0). It then appends the viewpoint
     * to the class server's list, and copies made by deepCopy are appended too. Every call raises
     * the shared m_objectcount.
     */
    public Viewpoint(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = 0;
        if (m_modelbuilder != null)
        {
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_viewpoints.add(this);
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
     * Copies the project directory, the point list entries and every attribute value into a newly
     * constructed viewpoint. The name is not copied: the name server supplies a fresh default, so
     * the copy is named like a newly added viewpoint. The copy has no tree node, no hull and an
     * empty control map until the caller supplies them.
     */
    public static Viewpoint deepCopy(Viewpoint oldviewpoint)
    {
        Viewpoint viewpoint = new Viewpoint(oldviewpoint.m_modelbuilder);
        viewpoint.m_projectdirectory = oldviewpoint.m_projectdirectory;
        viewpoint.m_name = oldviewpoint.m_modelbuilder.m_componentnameserver.getNewDefaultName("Viewpoint");
        viewpoint.m_newpoints.addAll(oldviewpoint.m_newpoints);
        viewpoint.m_hidden = oldviewpoint.m_hidden;
        viewpoint.m_xoffset = oldviewpoint.m_xoffset;
        viewpoint.m_heightoffset = oldviewpoint.m_heightoffset;
        viewpoint.m_centreoffset = oldviewpoint.m_centreoffset;
        viewpoint.m_initialheading = oldviewpoint.m_initialheading;
        viewpoint.m_initialfov = oldviewpoint.m_initialfov;
        viewpoint.m_symbolcolour = oldviewpoint.m_symbolcolour;
        viewpoint.m_symbollength = oldviewpoint.m_symbollength;
        viewpoint.m_symbolaspectratio = oldviewpoint.m_symbolaspectratio;
        return viewpoint;
    }

    /**
     * Gives a newly added viewpoint its starting values and the next default name. With these
     * numbers the plan symbol is 4.0 long and 2.0 wide at its base.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("Viewpoint");
        m_hidden = false;
        m_xoffset = 20.0;
        m_heightoffset = 10.0;
        m_centreoffset = 0.0;
        m_initialheading = 0.0;
        m_initialfov = 60.0;
        m_symbolcolour = "red";
        m_symbollength = 4.0;
        m_symbolaspectratio = 0.5;
    }

    /**
     * Always stores the name first. The tree is left unchanged while the builder is undoing or
     * redoing, while its m_modifiedName flag is false, and while this component has no tree node.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // This label is what the tree shows and also the key in the lookup table, for example
            // "Viewpoint [Viewpoint 2]".
            String nodename = "Viewpoint" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // Reloading the model collapses the tree, so the loop reopens it. getRowCount is read
            // again on each pass, so rows uncovered by one expansion are expanded in turn and the
            // whole tree ends up open.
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

    /**
     * Outlines a triangle whose point is at (m_xoffset, m_centreoffset) and whose base lies
     * m_symbollength further along x, reaching halfwidth to each side of the centre offset. With
     * the defaults, halfwidth is 4.0 × 0.5 / 2 = 1.0 and the corners are (20, 0), (24, −1) and
     * (24, 1). Nothing is drawn while m_isvisible is false.
     */
    @Override
    public void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double utmcentrex, double utmcentrey, int pixelX, int pixelY, boolean showingImage, UTMRegistration utmreg)
    {
        if (!m_isvisible){return;}
        double halfwidth = m_symbollength*m_symbolaspectratio/2.0;
        drawOutline2D(g2D, height, width, mag, centrex, centrey, new double[] {m_xoffset, m_xoffset+m_symbollength, m_xoffset+m_symbollength}, new double[] {m_centreoffset, m_centreoffset-halfwidth, m_centreoffset+halfwidth});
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
     * Refreshes the colour list, then shows this component's attribute card and scrolls it to the
     * top. The 2D selection flags are cleared and the empty edit card is shown only when the 2D
     * panel is not adding points.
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
     * Refills the symbol colour combo from the colour library while the builder's m_isLoadingGUI
     * flag is set, then reselects the previous choice. In a default combo model, adding the first
     * item to an empty list selects it, and a non-editable combo ignores setSelectedItem for a
     * value not in its list. A colour that has left the library therefore falls back to the first
     * entry.
     */
    public void refreshDomains()
    {
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        combobox = (JComboBox)m_attributecontrols.get("symbolcolour");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        m_modelbuilder.m_isLoadingGUI = false;
    }

    /**
     * Copies every attribute into its control, writing decimals with Double.toString, so 20
     * appears as "20.0". The name is also registered with the name server against its field, and
     * getNewDefaultName then skips it.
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
        m_modelbuilder.m_componentnameserver.addName("Viewpoint", m_name, txtfield);
        checkbox = (JCheckBox)m_attributecontrols.get("hidden");
        checkbox.setSelected(m_hidden);
        txtfield = (JTextField)m_attributecontrols.get("xoffset");
        txtfield.setText(Double.toString(m_xoffset));
        txtfield = (JTextField)m_attributecontrols.get("heightoffset");
        txtfield.setText(Double.toString(m_heightoffset));
        txtfield = (JTextField)m_attributecontrols.get("centreoffset");
        txtfield.setText(Double.toString(m_centreoffset));
        txtfield = (JTextField)m_attributecontrols.get("initialheading");
        txtfield.setText(Double.toString(m_initialheading));
        txtfield = (JTextField)m_attributecontrols.get("initialfov");
        txtfield.setText(Double.toString(m_initialfov));
        combobox = (JComboBox)m_attributecontrols.get("symbolcolour");
        combobox.setSelectedItem(m_symbolcolour);
        txtfield = (JTextField)m_attributecontrols.get("symbollength");
        txtfield.setText(Double.toString(m_symbollength));
        txtfield = (JTextField)m_attributecontrols.get("symbolaspectratio");
        txtfield.setText(Double.toString(m_symbolaspectratio));
    }

    /**
     * Reads the controls back in panel order: name, hidden flag, five decimals, symbol colour,
     * then length and aspect ratio. Each value is stored as soon as it parses. At the first text
     * that does not parse, the field is focused and its text selected, a decimal number error is
     * reported, and the method returns. For example, "abc" in the field of view keeps the new
     * name, flag and first four decimals, but leaves colour, length and aspect ratio unchanged.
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
        // setName may relabel the tree node; writing m_name back keeps the field matching the
        // stored name.
        txtname.setText(m_name);
        m_hidden = ((JCheckBox)m_attributecontrols.get("hidden")).isSelected();
        JTextField txtxoffset = (JTextField)m_attributecontrols.get("xoffset");
        // Double.parseDouble trims surrounding spaces and accepts forms such as "1e3", "NaN" and
        // "Infinity", but an empty field throws. No range is checked, so a negative length is
        // stored as typed.
        try{dvalue = Double.parseDouble(txtxoffset.getText());}
        catch (NumberFormatException e)
        {
            txtxoffset.requestFocusInWindow();
            txtxoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_xoffset = dvalue;
        JTextField txtheightoffset = (JTextField)m_attributecontrols.get("heightoffset");
        try{dvalue = Double.parseDouble(txtheightoffset.getText());}
        catch (NumberFormatException e)
        {
            txtheightoffset.requestFocusInWindow();
            txtheightoffset.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_heightoffset = dvalue;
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
        JTextField txtinitialheading = (JTextField)m_attributecontrols.get("initialheading");
        try{dvalue = Double.parseDouble(txtinitialheading.getText());}
        catch (NumberFormatException e)
        {
            txtinitialheading.requestFocusInWindow();
            txtinitialheading.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_initialheading = dvalue;
        JTextField txtinitialfov = (JTextField)m_attributecontrols.get("initialfov");
        try{dvalue = Double.parseDouble(txtinitialfov.getText());}
        catch (NumberFormatException e)
        {
            txtinitialfov.requestFocusInWindow();
            txtinitialfov.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_initialfov = dvalue;
        // The colour is taken from the combo without parsing, so it cannot fail here; it is null
        // when nothing is selected.
        m_symbolcolour = (String)((JComboBox)m_attributecontrols.get("symbolcolour")).getSelectedItem();
        JTextField txtsymbollength = (JTextField)m_attributecontrols.get("symbollength");
        try{dvalue = Double.parseDouble(txtsymbollength.getText());}
        catch (NumberFormatException e)
        {
            txtsymbollength.requestFocusInWindow();
            txtsymbollength.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_symbollength = dvalue;
        JTextField txtsymbolaspectratio = (JTextField)m_attributecontrols.get("symbolaspectratio");
        try{dvalue = Double.parseDouble(txtsymbolaspectratio.getText());}
        catch (NumberFormatException e)
        {
            txtsymbolaspectratio.requestFocusInWindow();
            txtsymbolaspectratio.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_symbolaspectratio = dvalue;
    }
}
