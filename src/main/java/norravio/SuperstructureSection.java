/*
 * The Superstructure Section component of a stern-wheel paddle steamer model, written in the same way as Crank:
 * defaults, a deep copy, and the exchange of its values with its attribute panel.
 */
package norravio;

import commonutilities.AttributePanel;
import commonutilities.BuilderComponent;
import commonutilities.Colours;
import commonutilities.DoublePair;
import commonutilities.DoubleTriplet;
import commonutilities.JModelPanel;
import commonutilities.TransformData;
import commonutilities.UTMRegistration;
import commonutilities.Utilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Holds one section of a superstructure: an id, a height, an offset, three colour names, a
 * position mode and a shape type, with separate dimension fields for each shape type. updateGUI
 * copies these values into the attribute panel controls held in m_attributecontrols, and
 * saveFromGUI reads them back.
 */
public class SuperstructureSection extends BuilderComponent
{
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<SuperstructureSection> m_superstructuresections = new ArrayList<SuperstructureSection>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Keyed by attribute names such as "colourtop" or "type_1breadthback". Each method here casts
     * the looked-up value to the Swing control it expects, so the panel must store a control of
     * that class under every key before updateGUI, saveFromGUI or refreshDomains runs.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    /**
     * drawGeometry2D reads m_offset and m_centreoffset from this object, so it must be set before
     * the section is drawn.
     */
    Superstructure m_superstructure;
    public int m_id;
    public double m_height;
    public double m_offset;
    public String m_colourtop;
    public String m_colourwall;
    public String m_colourunder;
    /**
     * saveFromGUI compares this with "floating"; only that value makes it read m_baseheight from
     * the panel.
     */
    public String m_positiontype;
    public double m_baseheight;
    /**
     * Chooses which dimension fields saveFromGUI reads: "trapezium" uses the three trapezium
     * fields, "trapezium_chain" uses m_dimensions and "rectangular_frustum" uses the three frustum
     * fields.
     */
    public String m_type;
    public double m_trapeziumlength;
    public double m_breadthback;
    public double m_breadthfront;
    /**
     * Each pair is one row of the "type_2dimensions" table, with d0 in the first column and d1 in
     * the second.
     */
    public ArrayList<DoublePair> m_dimensions;
    public double m_frustumlength;
    public double m_breadth2;
    public double m_breadth1;

    /**
     * The panel is cast to SternWheelerPaddleSteamerBuilder, so any other panel type throws
     * ClassCastException. A null panel is accepted, but then the section is not added to the class
     * server's list and m_selectedgableendthickness is not set here.
     */
    public SuperstructureSection(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = 0;
        if (m_modelbuilder != null)
        {
            // Three times the builder's selected stroke thickness; for example, 1.5 gives 4.5.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_superstructuresections.add(this);
        }
        m_infovariables = new Hashtable();
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        // Counts every construction, including each one made by deepCopy.
        m_objectcount = m_objectcount + 1;
    }

    /**
     * The copy is built on the same builder, so the constructor registers it with the class server
     * like any new section. It takes a name from the name server instead of the original's name;
     * every attribute field is then copied across.
     */
    public static SuperstructureSection deepCopy(SuperstructureSection oldsuperstructuresection)
    {
        SuperstructureSection superstructuresection = new SuperstructureSection(oldsuperstructuresection.m_modelbuilder);
        superstructuresection.m_projectdirectory = oldsuperstructuresection.m_projectdirectory;
        superstructuresection.m_name = oldsuperstructuresection.m_modelbuilder.m_componentnameserver.getNewDefaultName("SuperstructureSection");
        // The new point list holds the same point objects as the original's list.
        superstructuresection.m_newpoints.addAll(oldsuperstructuresection.m_newpoints);
        superstructuresection.m_id = oldsuperstructuresection.m_id;
        superstructuresection.m_height = oldsuperstructuresection.m_height;
        superstructuresection.m_offset = oldsuperstructuresection.m_offset;
        superstructuresection.m_colourtop = oldsuperstructuresection.m_colourtop;
        superstructuresection.m_colourwall = oldsuperstructuresection.m_colourwall;
        superstructuresection.m_colourunder = oldsuperstructuresection.m_colourunder;
        superstructuresection.m_positiontype = oldsuperstructuresection.m_positiontype;
        superstructuresection.m_baseheight = oldsuperstructuresection.m_baseheight;
        superstructuresection.m_type = oldsuperstructuresection.m_type;
        superstructuresection.m_trapeziumlength = oldsuperstructuresection.m_trapeziumlength;
        superstructuresection.m_breadthback = oldsuperstructuresection.m_breadthback;
        superstructuresection.m_breadthfront = oldsuperstructuresection.m_breadthfront;
        // This copies the list reference, so both sections hold one list until saveFromGUI on
        // either of them assigns a newly built list.
        superstructuresection.m_dimensions = oldsuperstructuresection.m_dimensions;
        superstructuresection.m_frustumlength = oldsuperstructuresection.m_frustumlength;
        superstructuresection.m_breadth2 = oldsuperstructuresection.m_breadth2;
        superstructuresection.m_breadth1 = oldsuperstructuresection.m_breadth1;
        return superstructuresection;
    }

    /**
     * The defaults describe one shape in all three forms: a trapezium 80 long with a back breadth
     * of 30 and a front breadth of 28, the same ends as chain pairs, and a frustum with the same
     * length and breadths.
     */
    public void initialiseFromDefaults()
    {
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("SuperstructureSection");
        m_id = 1;
        m_height = 8.0;
        m_offset = 0.0;
        m_colourtop = "grey";
        m_colourwall = "white";
        m_colourunder = "grey";
        m_positiontype = "stacked";
        m_baseheight = 0.0;
        m_type = "trapezium";
        m_trapeziumlength = 80.0;
        m_breadthback = 30.0;
        m_breadthfront = 28.0;
        // The text holds two pairs separated by a comma, which gives (0.0, 28.0) and (80.0, 30.0).
        m_dimensions = Utilities.getValuesFromStringDoublePairs("0.0 28.0, 80.0 30.0", "dimensions");
        m_frustumlength = 80.0;
        // breadth2 matches the front breadth (28) and breadth1 matches the back breadth (30),
        // which is how drawGeometry2D maps them.
        m_breadth2 = 28.0;
        m_breadth1 = 30.0;
    }

    /**
     * m_name is always assigned. The tree is updated only when the builder is not undoing or
     * redoing, m_modifiedName is true and this section has a tree node.
     */
    public void setName(String name)
    {
        m_name = name;
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            String nodename = "SuperstructureSection" + " [" + name + "]";
            // Registers the section under its new label, for example "SuperstructureSection
            // [Deck1]", so a lookup by the displayed label finds this section.
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // reload collapses the displayed tree. The loop reads getRowCount again on each pass,
            // so rows revealed by each expansion are expanded too, and the whole tree ends up
            // open.
            model.reload();
            for (int i=0; i< tree.getRowCount(); i++)
            {
                tree.expandRow(i);
            }
            // After the tree is expanded, the renamed node is scrolled into view and selected.
            TreeNode[] nodes = model.getPathToRoot(m_ptreenode);
            TreePath path = new TreePath(nodes);
            tree.scrollPathToVisible(path);
            tree.setSelectionPath(path);
        }
    }

    /**
     * Draws the plan outline as four corners. x runs along the length, starting at the
     * superstructure offset plus this section's offset; y is centred on the superstructure's
     * centre offset. The back breadth spans x0 and the front breadth spans x0+length. With both
     * offsets and the centre at 0 and the default trapezium, x is {0, 80, 80, 0} and y is {-15,
     * -14, 14, 15}.
     */
    @Override
    public void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex, double centrey, double utmcentrex, double utmcentrey, int pixelX, int pixelY, boolean showingImage, UTMRegistration utmreg)
    {
        if (!m_isvisible){return;}
        double x0 = m_superstructure.m_offset + m_offset;
        double y0 = m_superstructure.m_centreoffset;
        // Every type other than "rectangular_frustum", including "trapezium_chain", is drawn from
        // the trapezium fields; m_dimensions is not read here.
        boolean isfrustum = m_type.equals("rectangular_frustum");
        double length = isfrustum ? m_frustumlength : m_trapeziumlength;
        double back = isfrustum ? m_breadth1 : m_breadthback;
        double front = isfrustum ? m_breadth2 : m_breadthfront;
        drawOutline2D(g2D, height, width, mag, centrex, centrey, new double[] {x0, x0+length, x0+length, x0}, new double[] {y0-back/2.0, y0-front/2.0, y0+front/2.0, y0+back/2.0});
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
     * Refreshes the colour lists before the attribute card named m_panelname is shown, then
     * scrolls that panel to the top. If the 2D panel is not adding points, it also clears the
     * selection flags and shows the "Nothing selected" edit card.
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
     * Refills each of the three colour combo boxes from the colour library and keeps the item that
     * was chosen. m_isLoadingGUI stays true for the whole rebuild and is set back to false at the
     * end.
     */
    public void refreshDomains()
    {
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        combobox = (JComboBox)m_attributecontrols.get("colourtop");
        // The current choice must be read before removeAllItems clears it.
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        // If the saved name is not in the refilled list, setSelectedItem on a non-editable box
        // with the default model leaves the selection unchanged, which is the first item added.
        combobox.setSelectedItem(selectedstring);
        combobox = (JComboBox)m_attributecontrols.get("colourwall");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        combobox = (JComboBox)m_attributecontrols.get("colourunder");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        m_modelbuilder.m_isLoadingGUI = false;
    }

    /**
     * Writes every field to its control whatever m_type is, so the controls for the other shapes
     * also show their stored values.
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
        // Registers the displayed name with the name server together with its text field.
        m_modelbuilder.m_componentnameserver.addName("SuperstructureSection", m_name, txtfield);
        txtfield = (JTextField)m_attributecontrols.get("id");
        txtfield.setText(Integer.toString(m_id));
        txtfield = (JTextField)m_attributecontrols.get("height");
        txtfield.setText(Double.toString(m_height));
        txtfield = (JTextField)m_attributecontrols.get("offset");
        txtfield.setText(Double.toString(m_offset));
        combobox = (JComboBox)m_attributecontrols.get("colourtop");
        combobox.setSelectedItem(m_colourtop);
        combobox = (JComboBox)m_attributecontrols.get("colourwall");
        combobox.setSelectedItem(m_colourwall);
        combobox = (JComboBox)m_attributecontrols.get("colourunder");
        combobox.setSelectedItem(m_colourunder);
        combobox = (JComboBox)m_attributecontrols.get("positiontype");
        combobox.setSelectedItem(m_positiontype);
        txtfield = (JTextField)m_attributecontrols.get("positiontype_2baseheight");
        txtfield.setText(Double.toString(m_baseheight));
        combobox = (JComboBox)m_attributecontrols.get("type");
        combobox.setSelectedItem(m_type);
        txtfield = (JTextField)m_attributecontrols.get("type_1trapeziumlength");
        txtfield.setText(Double.toString(m_trapeziumlength));
        txtfield = (JTextField)m_attributecontrols.get("type_1breadthback");
        txtfield.setText(Double.toString(m_breadthback));
        txtfield = (JTextField)m_attributecontrols.get("type_1breadthfront");
        txtfield.setText(Double.toString(m_breadthfront));
        table = (JTable)m_attributecontrols.get("type_2dimensions");
        model = (DefaultTableModel)table.getModel();
        // The table is emptied first so that its rows match m_dimensions exactly. Cells are
        // written as Strings, which saveFromGUI casts back before parsing.
        model.setRowCount(0);
        for (DoublePair dp : m_dimensions){model.addRow(new Object[] {Double.toString(dp.d0), Double.toString(dp.d1)});}
        txtfield = (JTextField)m_attributecontrols.get("type_3frustumlength");
        txtfield.setText(Double.toString(m_frustumlength));
        txtfield = (JTextField)m_attributecontrols.get("type_3breadth2");
        txtfield.setText(Double.toString(m_breadth2));
        txtfield = (JTextField)m_attributecontrols.get("type_3breadth1");
        txtfield.setText(Double.toString(m_breadth1));
    }

    /**
     * Reads the controls in this order: name, id, height, offset, colours, position, type, then
     * the fields of the chosen type. At the first value that does not parse, it focuses and
     * selects that field, reports the error and returns. Fields read before it keep their new
     * values, and fields after it keep their old ones.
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
        JTextField txtid = (JTextField)m_attributecontrols.get("id");
        // Integer.parseInt rejects decimal text such as "1.5" as well as empty text.
        try{ivalue = Integer.parseInt(txtid.getText());}
        catch (NumberFormatException e)
        {
            txtid.requestFocusInWindow();
            txtid.selectAll();
            m_modelbuilder.reportAttributeTypeError("whole number");
            return;
        }
        m_id = ivalue;
        JTextField txtheight = (JTextField)m_attributecontrols.get("height");
        try{dvalue = Double.parseDouble(txtheight.getText());}
        catch (NumberFormatException e)
        {
            txtheight.requestFocusInWindow();
            txtheight.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_height = dvalue;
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
        m_colourtop = (String)((JComboBox)m_attributecontrols.get("colourtop")).getSelectedItem();
        m_colourwall = (String)((JComboBox)m_attributecontrols.get("colourwall")).getSelectedItem();
        m_colourunder = (String)((JComboBox)m_attributecontrols.get("colourunder")).getSelectedItem();
        m_positiontype = (String)((JComboBox)m_attributecontrols.get("positiontype")).getSelectedItem();
        // For any mode other than "floating", m_baseheight keeps its previous value.
        if (m_positiontype.equals("floating"))
        {
            JTextField txtpositiontype_2baseheight = (JTextField)m_attributecontrols.get("positiontype_2baseheight");
            try{dvalue = Double.parseDouble(txtpositiontype_2baseheight.getText());}
            catch (NumberFormatException e)
            {
                txtpositiontype_2baseheight.requestFocusInWindow();
                txtpositiontype_2baseheight.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_baseheight = dvalue;
        }
        m_type = (String)((JComboBox)m_attributecontrols.get("type")).getSelectedItem();
        // Only the branch that matches m_type is read, so the dimension fields of the other shapes
        // keep their previous values.
        if (m_type.equals("trapezium"))
        {
            JTextField txttype_1trapeziumlength = (JTextField)m_attributecontrols.get("type_1trapeziumlength");
            try{dvalue = Double.parseDouble(txttype_1trapeziumlength.getText());}
            catch (NumberFormatException e)
            {
                txttype_1trapeziumlength.requestFocusInWindow();
                txttype_1trapeziumlength.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_trapeziumlength = dvalue;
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
        }
        // Every row must have two cells that parse. A failure shows the row and column counted
        // from 1, for example "row 1, column 1" for the first cell. m_dimensions is assigned only
        // after all rows parse, so a failure leaves the old list in place.
        if (m_type.equals("trapezium_chain"))
        {
            table = (JTable)m_attributecontrols.get("type_2dimensions");
            model = (DefaultTableModel)table.getModel();
            rows = model.getDataVector();
            ArrayList<DoublePair> valuesdimensions = new ArrayList<DoublePair>();
            // A table with no rows gives an empty list.
            for (int row=0; row<model.getRowCount(); row++)
            {
                double[] dvalues = new double[2];
                for (int col=0; col<2; col++)
                {
                    try{dvalues[col] = Double.parseDouble((String)((Vector)rows.elementAt(row)).elementAt(col));}
                    catch (NumberFormatException e)
                    {
                        JOptionPane.showMessageDialog(null, "Error: expected a decimal number in row " + (row+1) + ", column " + (col+1), "Data entry error", JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                }
                valuesdimensions.add(new DoublePair(dvalues[0], dvalues[1]));
            }
            m_dimensions = valuesdimensions;
        }
        if (m_type.equals("rectangular_frustum"))
        {
            JTextField txttype_3frustumlength = (JTextField)m_attributecontrols.get("type_3frustumlength");
            try{dvalue = Double.parseDouble(txttype_3frustumlength.getText());}
            catch (NumberFormatException e)
            {
                txttype_3frustumlength.requestFocusInWindow();
                txttype_3frustumlength.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_frustumlength = dvalue;
            // breadth2 is read before breadth1, so an error in breadth1 leaves the new breadth2
            // already stored.
            JTextField txttype_3breadth2 = (JTextField)m_attributecontrols.get("type_3breadth2");
            try{dvalue = Double.parseDouble(txttype_3breadth2.getText());}
            catch (NumberFormatException e)
            {
                txttype_3breadth2.requestFocusInWindow();
                txttype_3breadth2.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_breadth2 = dvalue;
            JTextField txttype_3breadth1 = (JTextField)m_attributecontrols.get("type_3breadth1");
            try{dvalue = Double.parseDouble(txttype_3breadth1.getText());}
            catch (NumberFormatException e)
            {
                txttype_3breadth1.requestFocusInWindow();
                txttype_3breadth1.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_breadth1 = dvalue;
        }
    }
}
