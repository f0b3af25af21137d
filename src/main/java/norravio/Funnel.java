/*
 * The Funnel component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * Component holding one funnel's placement, shape and colours, plus the funnel platforms it owns;
 * each platform in m_funnelplatforms points back to this funnel through its m_funnel field.
 */
public class Funnel extends BuilderComponent
{
    /**
     * Cast from the panel passed to the constructor; it may be null, and then the constructor
     * skips registration, but deepCopy, initialiseFromDefaults and setName dereference it without
     * a check.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    /**
     * Counts every constructor call across all instances, deep copies included; nothing shown here
     * decrements it.
     */
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<Funnel> m_funnels = new ArrayList<Funnel>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Maps attribute keys such as "offset", "type_1length" or "type_2colourtopside" to their Swing
     * controls; refreshDomains, updateGUI and saveFromGUI cast each lookup and call it directly,
     * so a missing key makes them throw NullPointerException.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    Hull m_hull;
    /**
     * Owned children; deepCopy, initialiseFromDefaults and addNewFunnelPlatform each set the
     * child's m_funnel to this funnel before adding it.
     */
    public ArrayList<FunnelPlatform> m_funnelplatforms = new ArrayList<FunnelPlatform>();
    public double m_offset;
    public double m_centreoffset;
    public double m_baseheight;
    public String m_coloursides;
    /**
     * Chooses which dimension group saveFromGUI reads: "racetrack" reads length, breadth and
     * height, "roundtwocolour" reads diameter, height, rake angle and the two top and bottom
     * colours; m_height is shared by both groups.
     */
    public String m_type;
    public double m_length;
    public double m_breadth;
    public double m_height;
    public double m_diameter;
    public double m_rakeangle;
    public double m_heightcolourtopside;
    public String m_colourtopside;
    public String m_colourbottomside;

    /**
     * Level 0 lets this funnel sit in draw lists, unlike FunnelPlatform, which starts at -1.
     */
    public Funnel(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = 0;
        if (m_modelbuilder != null)
        {
            // The selected gable end line is three times the builder's selected stroke, so a 2.0
            // stroke gives 6.0.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            // Registers the new instance with the builder's class server; deepCopy goes through
            // this constructor, so copies are registered too.
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_funnels.add(this);
        }
        m_infovariables = new Hashtable();
        m_lineColour2D = new String[2];
        // Index 0 is black and index 1 grey; the names are resolved to Color objects once here
        // rather than at each draw.
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        m_objectcount = m_objectcount + 1;
    }

    /**
     * Copies every dimension and colour, but takes a fresh default name from the name server so
     * the copy never shares the old name; m_hull and m_transformdata are not copied.
     */
    public static Funnel deepCopy(Funnel oldfunnel)
    {
        Funnel funnel = new Funnel(oldfunnel.m_modelbuilder);
        funnel.m_projectdirectory = oldfunnel.m_projectdirectory;
        funnel.m_name = oldfunnel.m_modelbuilder.m_componentnameserver.getNewDefaultName("Funnel");
        // addAll copies references, so the new list holds the same DoubleTriplet objects as the
        // old one.
        funnel.m_newpoints.addAll(oldfunnel.m_newpoints);
        funnel.m_offset = oldfunnel.m_offset;
        funnel.m_centreoffset = oldfunnel.m_centreoffset;
        funnel.m_baseheight = oldfunnel.m_baseheight;
        funnel.m_coloursides = oldfunnel.m_coloursides;
        funnel.m_type = oldfunnel.m_type;
        funnel.m_length = oldfunnel.m_length;
        funnel.m_breadth = oldfunnel.m_breadth;
        funnel.m_height = oldfunnel.m_height;
        funnel.m_diameter = oldfunnel.m_diameter;
        funnel.m_rakeangle = oldfunnel.m_rakeangle;
        funnel.m_heightcolourtopside = oldfunnel.m_heightcolourtopside;
        funnel.m_colourtopside = oldfunnel.m_colourtopside;
        funnel.m_colourbottomside = oldfunnel.m_colourbottomside;
        // Each platform is deep-copied and re-parented to the new funnel, so editing a copy's
        // platform leaves the original's untouched.
        for (FunnelPlatform oldchild : oldfunnel.m_funnelplatforms)
        {
            FunnelPlatform child = FunnelPlatform.deepCopy(oldchild);
            child.m_funnel = funnel;
            funnel.m_funnelplatforms.add(child);
        }
        return funnel;
    }

    /**
     * Sets a round two-colour funnel with a diameter of 3.0 and a height of 30.0, then appends one
     * default platform; the list is not cleared, so a second call leaves two platforms.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("Funnel");
        m_offset = 60.0;
        m_centreoffset = 0.0;
        m_baseheight = 10.0;
        m_coloursides = "black";
        m_type = "roundtwocolour";
        m_length = 4.0;
        m_breadth = 3.0;
        m_height = 30.0;
        m_diameter = 3.0;
        m_rakeangle = 0.0;
        m_heightcolourtopside = 4.0;
        m_colourtopside = "black";
        m_colourbottomside = "dark red";
        FunnelPlatform funnelplatform = new FunnelPlatform(m_modelbuilder);
        funnelplatform.initialiseFromDefaults();
        funnelplatform.m_funnel = this;
        m_funnelplatforms.add(funnelplatform);
    }

    /**
     * Builds a default platform flagged as new, gives it this funnel's project directory, and
     * hands it to the builder as m_newcomponent before appending it.
     */
    public void addNewFunnelPlatform()
    {
        FunnelPlatform child = new FunnelPlatform(m_modelbuilder);
        child.m_projectdirectory = m_projectdirectory;
        child.m_isnewcomponent = true;
        child.initialiseFromDefaults();
        child.m_funnel = this;
        m_modelbuilder.m_newcomponent = child;
        m_funnelplatforms.add(child);
    }

    /**
     * Adds only the direct children; it does not descend into the platforms.
     */
    @Override
    public void getSubcomponents(ArrayList<BuilderComponent> subcomponents)
    {
        subcomponents.addAll(m_funnelplatforms);
    }

    /**
     * Always stores the name, but refreshes the tree only when the builder is not undoing or
     * redoing, m_modifiedName is set, and a tree node exists.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // For a name "Funnel2" the node label becomes "Funnel [Funnel2]", and that label is
            // the key used in the tree lookup.
            String nodename = "Funnel" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // reload collapses the tree, and getRowCount is re-read on each pass; rows revealed by
            // one expansion are therefore expanded too, until the whole tree is open.
            model.reload();
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            // Scrolls to and selects the renamed node so it stays in view after the reload.
            TreeNode[] nodes = model.getPathToRoot(m_ptreenode);
            TreePath path = new TreePath(nodes);
            tree.scrollPathToVisible(path);
            tree.setSelectionPath(path);
        }
    }

    @Override
    public void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double utmcentrex, double utmcentrey, int pixelX, int pixelY, boolean showingImage, UTMRegistration utmreg)
    {
        if (!m_isvisible){return;}
        // Draws a circle centred at (m_offset, m_centreoffset); for "racetrack" the radius is half
        // the breadth, otherwise half the diameter, so the defaults give 3.0 / 2 = 1.5.
        drawCircle2D(g2D, height, width, mag, centrex, centrey, m_offset, m_centreoffset, (m_type.equals("racetrack") ? m_breadth : m_diameter)/2.0);
    }

    /**
     * The funnel adds its platforms but not itself; a platform is added only while its m_level2D
     * is above -1, which rules out freshly constructed platforms.
     */
    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
        for (FunnelPlatform child : m_funnelplatforms)
        {
            if (child.m_level2D > -1){draw2Dlist.add(child);}
            child.getDraw2DList(draw2Dlist);
        }
    }

    /**
     * A funnel has no editable points, so this and updatePointFrom2DPixel do nothing.
     */
    @Override
    public void setupPoints(ArrayList<DoubleTriplet> newpoints)
    {
    }

    @Override
    public void updatePointFrom2DPixel(int ppoint, double dx, double dy)
    {
    }

    /**
     * Colour lists are refreshed before the attribute card is shown, and the card is scrolled back
     * to the top.
     */
    @Override
    public void selectComponent()
    {
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        // While the 2D panel is adding points, the current selection and edit card are kept;
        // otherwise both are cleared.
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    /**
     * Rebuilds the three colour boxes from the current colour library while m_isLoadingGUI is
     * true, and puts each box's previous choice back; the type box is left alone.
     */
    public void refreshDomains()
    {
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        combobox = (JComboBox)m_attributecontrols.get("coloursides");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        // For a non-editable box, a name no longer in the library is ignored here, so the first
        // library entry that addItem selected stays chosen.
        combobox.setSelectedItem(selectedstring);
        combobox = (JComboBox)m_attributecontrols.get("type_2colourtopside");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        combobox = (JComboBox)m_attributecontrols.get("type_2colourbottomside");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        m_modelbuilder.m_isLoadingGUI = false;
    }

    /**
     * Pushes every stored value into its control, whatever the type; both height fields show the
     * same m_height.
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
        // Registers the current name with the name server against this text field.
        m_modelbuilder.m_componentnameserver.addName("Funnel", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("offset");
        txtfield.setText(Double.toString(m_offset));
        txtfield = (JTextField)m_attributecontrols.get("centreoffset");
        txtfield.setText(Double.toString(m_centreoffset));
        txtfield = (JTextField)m_attributecontrols.get("baseheight");
        txtfield.setText(Double.toString(m_baseheight));
        combobox = (JComboBox)m_attributecontrols.get("coloursides");
        combobox.setSelectedItem(m_coloursides);
        combobox = (JComboBox)m_attributecontrols.get("type");
        combobox.setSelectedItem(m_type);
        txtfield = (JTextField)m_attributecontrols.get("type_1length");
        txtfield.setText(Double.toString(m_length));
        txtfield = (JTextField)m_attributecontrols.get("type_1breadth");
        txtfield.setText(Double.toString(m_breadth));
        txtfield = (JTextField)m_attributecontrols.get("type_1height");
        txtfield.setText(Double.toString(m_height));
        txtfield = (JTextField)m_attributecontrols.get("type_2diameter");
        txtfield.setText(Double.toString(m_diameter));
        txtfield = (JTextField)m_attributecontrols.get("type_2height");
        txtfield.setText(Double.toString(m_height));
        txtfield = (JTextField)m_attributecontrols.get("type_2rakeangle");
        txtfield.setText(Double.toString(m_rakeangle));
        txtfield = (JTextField)m_attributecontrols.get("type_2heightcolourtopside");
        txtfield.setText(Double.toString(m_heightcolourtopside));
        combobox = (JComboBox)m_attributecontrols.get("type_2colourtopside");
        combobox.setSelectedItem(m_colourtopside);
        combobox = (JComboBox)m_attributecontrols.get("type_2colourbottomside");
        combobox.setSelectedItem(m_colourbottomside);
    }

    /**
     * Reads the controls back in panel order; each number is parsed with Double.parseDouble, so
     * "30" gives 30.0 while "3,5" fails.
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
        // The name goes through setName, so the tree label updates before any number is checked.
        setName(txtname.getText());
        txtname.setText(m_name);
        JTextField txtoffset = (JTextField)m_attributecontrols.get("offset");
        // On a parse failure the field is focused and selected, an error is reported and the
        // method returns; values stored before that failure keep their new values, and later
        // fields stay as they were.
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
        m_coloursides = (String)((JComboBox)m_attributecontrols.get("coloursides")).getSelectedItem();
        // The type box must have a selection, because m_type.equals is called on it next.
        m_type = (String)((JComboBox)m_attributecontrols.get("type")).getSelectedItem();
        // Only the group for the chosen type is read, so values of the other group survive a type
        // switch; a type matching neither value saves only the common fields.
        if (m_type.equals("racetrack"))
        {
            JTextField txttype_1length = (JTextField)m_attributecontrols.get("type_1length");
            try{dvalue = Double.parseDouble(txttype_1length.getText());}
            catch (NumberFormatException e)
            {
                txttype_1length.requestFocusInWindow();
                txttype_1length.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_length = dvalue;
            JTextField txttype_1breadth = (JTextField)m_attributecontrols.get("type_1breadth");
            try{dvalue = Double.parseDouble(txttype_1breadth.getText());}
            catch (NumberFormatException e)
            {
                txttype_1breadth.requestFocusInWindow();
                txttype_1breadth.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_breadth = dvalue;
            JTextField txttype_1height = (JTextField)m_attributecontrols.get("type_1height");
            try{dvalue = Double.parseDouble(txttype_1height.getText());}
            catch (NumberFormatException e)
            {
                txttype_1height.requestFocusInWindow();
                txttype_1height.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_height = dvalue;
        }
        if (m_type.equals("roundtwocolour"))
        {
            JTextField txttype_2diameter = (JTextField)m_attributecontrols.get("type_2diameter");
            try{dvalue = Double.parseDouble(txttype_2diameter.getText());}
            catch (NumberFormatException e)
            {
                txttype_2diameter.requestFocusInWindow();
                txttype_2diameter.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_diameter = dvalue;
            JTextField txttype_2height = (JTextField)m_attributecontrols.get("type_2height");
            try{dvalue = Double.parseDouble(txttype_2height.getText());}
            catch (NumberFormatException e)
            {
                txttype_2height.requestFocusInWindow();
                txttype_2height.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_height = dvalue;
            JTextField txttype_2rakeangle = (JTextField)m_attributecontrols.get("type_2rakeangle");
            try{dvalue = Double.parseDouble(txttype_2rakeangle.getText());}
            catch (NumberFormatException e)
            {
                txttype_2rakeangle.requestFocusInWindow();
                txttype_2rakeangle.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_rakeangle = dvalue;
            JTextField txttype_2heightcolourtopside = (JTextField)m_attributecontrols.get("type_2heightcolourtopside");
            try{dvalue = Double.parseDouble(txttype_2heightcolourtopside.getText());}
            catch (NumberFormatException e)
            {
                txttype_2heightcolourtopside.requestFocusInWindow();
                txttype_2heightcolourtopside.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_heightcolourtopside = dvalue;
            m_colourtopside = (String)((JComboBox)m_attributecontrols.get("type_2colourtopside")).getSelectedItem();
            m_colourbottomside = (String)((JComboBox)m_attributecontrols.get("type_2colourbottomside")).getSelectedItem();
        }
    }
}
