/*
 * The Funnel Platform component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * Platform attached to a Funnel through m_funnel, holding a shape type, its dimensions and three
 * colours; it draws nothing and contributes nothing to draw lists.
 */
public class FunnelPlatform extends BuilderComponent
{
    /**
     * May be null when constructed, but deepCopy, initialiseFromDefaults, setName and the GUI
     * methods all dereference it.
     */
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    /**
     * Incremented by every constructor call, deep copies included.
     */
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<FunnelPlatform> m_funnelplatforms = new ArrayList<FunnelPlatform>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Maps keys such as "type_1offset" and "type_1colourwall" to Swing controls; a missing key
     * makes the GUI methods throw NullPointerException.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    /**
     * Set by whoever creates the platform; neither the constructor nor deepCopy assigns it.
     */
    Funnel m_funnel;
    /**
     * Only "trapezium" makes saveFromGUI read the dimension and colour controls.
     */
    public String m_type;
    public double m_length;
    public double m_breadthback;
    public double m_breadthfront;
    public double m_height;
    public double m_baseheight;
    public double m_offset;
    public String m_colourtop;
    public String m_colourwall;
    public String m_colourunder;

    /**
     * Level -1 keeps a new platform out of Funnel.getDraw2DList, which adds only children above
     * -1.
     */
    public FunnelPlatform(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;
        if (m_modelbuilder != null)
        {
            // Three times the builder's selected 2D stroke, so 1.5 gives 4.5.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            // Every instance made with a builder, copies included, joins the class server's
            // platform list.
            classserver.m_funnelplatforms.add(this);
        }
        m_infovariables = new Hashtable();
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        // A 1.0 wide butt-capped, miter-joined stroke built from the thickness set just above.
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        m_objectcount = m_objectcount + 1;
    }

    /**
     * Copies every attribute except the name, which is taken fresh from the name server; m_funnel
     * is left unset, so the caller must attach the copy, as Funnel.deepCopy does.
     */
    public static FunnelPlatform deepCopy(FunnelPlatform oldfunnelplatform)
    {
        FunnelPlatform funnelplatform = new FunnelPlatform(oldfunnelplatform.m_modelbuilder);
        funnelplatform.m_projectdirectory = oldfunnelplatform.m_projectdirectory;
        funnelplatform.m_name = oldfunnelplatform.m_modelbuilder.m_componentnameserver.getNewDefaultName("FunnelPlatform");
        // The new list shares the same point objects as the old one, since addAll copies
        // references.
        funnelplatform.m_newpoints.addAll(oldfunnelplatform.m_newpoints);
        funnelplatform.m_type = oldfunnelplatform.m_type;
        funnelplatform.m_length = oldfunnelplatform.m_length;
        funnelplatform.m_breadthback = oldfunnelplatform.m_breadthback;
        funnelplatform.m_breadthfront = oldfunnelplatform.m_breadthfront;
        funnelplatform.m_height = oldfunnelplatform.m_height;
        funnelplatform.m_baseheight = oldfunnelplatform.m_baseheight;
        funnelplatform.m_offset = oldfunnelplatform.m_offset;
        funnelplatform.m_colourtop = oldfunnelplatform.m_colourtop;
        funnelplatform.m_colourwall = oldfunnelplatform.m_colourwall;
        funnelplatform.m_colourunder = oldfunnelplatform.m_colourunder;
        return funnelplatform;
    }

    /**
     * Default back and front breadths are equal, both 6.0, with a 0.5 height on a 20.0 base height
     * and no offset.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("FunnelPlatform");
        m_type = "trapezium";
        m_length = 6.0;
        m_breadthback = 6.0;
        m_breadthfront = 6.0;
        m_height = 0.5;
        m_baseheight = 20.0;
        m_offset = 0.0;
        m_colourtop = "grey";
        m_colourwall = "white";
        m_colourunder = "grey";
    }

    /**
     * The name is always stored; the tree is touched only outside undo or redo, when
     * m_modifiedName is set and a node exists.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // A name "FunnelPlatform1" gives the label "FunnelPlatform [FunnelPlatform1]", used as
            // the tree lookup key.
            String nodename = "FunnelPlatform" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // After reload, the loop re-reads getRowCount, so rows exposed by each expansion are
            // expanded as well.
            model.reload();
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            // The path to the root is rebuilt from the reloaded model so the renamed node can be
            // scrolled into view and selected.
            TreeNode[] nodes = model.getPathToRoot(m_ptreenode);
            TreePath path = new TreePath(nodes);
            tree.scrollPathToVisible(path);
            tree.setSelectionPath(path);
        }
    }

    /**
     * Nothing is drawn for a platform, and getDraw2DList adds nothing, so Funnel's recursion into
     * platforms stops here.
     */
    @Override
    public void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double utmcentrex, double utmcentrey, int pixelX, int pixelY, boolean showingImage, UTMRegistration utmreg)
    {
    }

    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
    }

    /**
     * A platform has no editable points, so this and updatePointFrom2DPixel ignore their
     * arguments.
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
     * Colour lists are rebuilt before this platform's attribute card is shown and scrolled to the
     * top.
     */
    @Override
    public void selectComponent()
    {
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        // The selection and the edit card are reset only when no point adding is in progress in
        // the 2D panel.
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    /**
     * Reloads the three colour boxes from the colour library with m_isLoadingGUI raised, then puts
     * back each box's earlier choice.
     */
    public void refreshDomains()
    {
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        combobox = (JComboBox)m_attributecontrols.get("type_1colourtop");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        // If the earlier colour was removed from the library, a non-editable box ignores it and
        // keeps the first entry chosen by addItem.
        combobox.setSelectedItem(selectedstring);
        combobox = (JComboBox)m_attributecontrols.get("type_1colourwall");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        combobox = (JComboBox)m_attributecontrols.get("type_1colourunder");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        m_modelbuilder.m_isLoadingGUI = false;
    }

    /**
     * Writes every stored value into its control regardless of type, and registers the name with
     * the name server against the name field.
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
        m_modelbuilder.m_componentnameserver.addName("FunnelPlatform", m_name, txtfield);
        combobox = (JComboBox)m_attributecontrols.get("type");
        combobox.setSelectedItem(m_type);
        txtfield = (JTextField)m_attributecontrols.get("type_1length");
        txtfield.setText(Double.toString(m_length));
        txtfield = (JTextField)m_attributecontrols.get("type_1breadthback");
        txtfield.setText(Double.toString(m_breadthback));
        txtfield = (JTextField)m_attributecontrols.get("type_1breadthfront");
        txtfield.setText(Double.toString(m_breadthfront));
        txtfield = (JTextField)m_attributecontrols.get("type_1height");
        txtfield.setText(Double.toString(m_height));
        txtfield = (JTextField)m_attributecontrols.get("type_1baseheight");
        txtfield.setText(Double.toString(m_baseheight));
        txtfield = (JTextField)m_attributecontrols.get("type_1offset");
        txtfield.setText(Double.toString(m_offset));
        combobox = (JComboBox)m_attributecontrols.get("type_1colourtop");
        combobox.setSelectedItem(m_colourtop);
        combobox = (JComboBox)m_attributecontrols.get("type_1colourwall");
        combobox.setSelectedItem(m_colourwall);
        combobox = (JComboBox)m_attributecontrols.get("type_1colourunder");
        combobox.setSelectedItem(m_colourunder);
    }

    /**
     * Saves the name first through setName, then reads the type; the type box needs a selection,
     * because m_type.equals is called on it.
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
        m_type = (String)((JComboBox)m_attributecontrols.get("type")).getSelectedItem();
        // Only "trapezium" reads the remaining controls; any other type leaves every dimension and
        // colour as it was.
        if (m_type.equals("trapezium"))
        {
            JTextField txttype_1length = (JTextField)m_attributecontrols.get("type_1length");
            // Double.parseDouble turns "6" into 6.0; text such as "six" throws, and the handler
            // focuses and selects the field, reports the error and returns.
            try{dvalue = Double.parseDouble(txttype_1length.getText());}
            catch (NumberFormatException e)
            {
                txttype_1length.requestFocusInWindow();
                txttype_1length.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            // Values are stored one at a time, so a failure later on leaves the earlier ones saved
            // and the following ones unchanged.
            m_length = dvalue;
            JTextField txttype_1breadthback = (JTextField)m_attributecontrols.get("type_1breadthback");
            try{dvalue = Double.parseDouble(txttype_1breadthback.getText());}
            catch (NumberFormatException e)
            {
                txttype_1breadthback.requestFocusInWindow();
                txttype_1breadthback.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_breadthback = dvalue;
            JTextField txttype_1breadthfront = (JTextField)m_attributecontrols.get("type_1breadthfront");
            try{dvalue = Double.parseDouble(txttype_1breadthfront.getText());}
            catch (NumberFormatException e)
            {
                txttype_1breadthfront.requestFocusInWindow();
                txttype_1breadthfront.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_breadthfront = dvalue;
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
            JTextField txttype_1baseheight = (JTextField)m_attributecontrols.get("type_1baseheight");
            try{dvalue = Double.parseDouble(txttype_1baseheight.getText());}
            catch (NumberFormatException e)
            {
                txttype_1baseheight.requestFocusInWindow();
                txttype_1baseheight.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_baseheight = dvalue;
            JTextField txttype_1offset = (JTextField)m_attributecontrols.get("type_1offset");
            try{dvalue = Double.parseDouble(txttype_1offset.getText());}
            catch (NumberFormatException e)
            {
                txttype_1offset.requestFocusInWindow();
                txttype_1offset.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_offset = dvalue;
            // Colours are read only once all six numbers have parsed.
            m_colourtop = (String)((JComboBox)m_attributecontrols.get("type_1colourtop")).getSelectedItem();
            m_colourwall = (String)((JComboBox)m_attributecontrols.get("type_1colourwall")).getSelectedItem();
            m_colourunder = (String)((JComboBox)m_attributecontrols.get("type_1colourunder")).getSelectedItem();
        }
    }
}
