/*
 * Holds the settings for one crank on the stern wheel: side, axle indent, starting angle, type,
 * and the "type 1" shape, offset, pin and colour values. Each constructor registers the new
 * instance with the builder's component class server and raises the static object count.
 * `initialiseFromDefaults` or `deepCopy` fills in the values. `updateGUI` then writes them into
 * the Swing controls stored in `m_attributecontrols`, and `saveFromGUI` reads them back and checks
 * that numbers parse. `selectComponent` refreshes the colour lists before showing the attribute
 * card. Those three methods need every control key present, because a missing key makes the cast
 * value null and the next call on it throws.
 */
package norravio;

import commonutilities.AttributePanel;
import commonutilities.BuilderComponent;
import commonutilities.BuilderGeometry;
import commonutilities.Colours;
import commonutilities.DoublePair;
import commonutilities.DoubleTriplet;
import commonutilities.JModelPanel;
import commonutilities.ThingBuilderApp;
import commonutilities.TransformData;
import commonutilities.UTMRegistration;
import commonutilities.Utilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class Crank extends BuilderComponent 
{
    SternWheelerPaddleSteamerBuilder m_modelbuilder;

    /**
     * Both constructors increment this, including the one `deepCopy` uses, and nothing here
     * decrements it, so it counts every construction rather than live cranks.
     */
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<Crank> m_cranks = new ArrayList<Crank>();
    public static AttributePanelSpec m_attributepanelspec;

    TransformData m_transformdata = null;
    /**
     * Maps control keys such as "name", "type" and "type_1thickness" to their Swing widgets. Keys
     * starting with "type_1" are read back in `saveFromGUI` only while the selected type is "type
     * 1".
     */
    public Hashtable m_attributecontrols = new Hashtable();

    String m_modelname = "";
    String m_infoname = "";

    /**
     * `initialiseFromDefaults` replaces this with a fresh empty table, and `updateInfovariables`
     * adds nothing to it.
     */
    public Hashtable m_infovariables;
    
    SternWheel m_sternwheel;

    public String m_side;
    public double m_axleindent;
    public double m_initialangle;
    
    String m_type;
    
    public double m_thickness;
    /**
     * Pairs of numbers shown as two-column table rows. The default holds five pairs, from (0.0,
     * 0.2) to (5.4, 0.2).
     */
    public ArrayList<DoublePair> m_dimensions;
    public double m_axlecentreoffset;
    public double m_crankpinoffset;
    public String m_crankcolour;
    public double m_crankpinlength;
    public double m_crankpindiameter;
    public String m_crankpincolour;

    public BuilderGeometry m_buildergeometry; 

    public static AttributePanel m_componentpanel;
    
    /**
     * `modelbuilder` may be null. In that case nothing is registered and the name is assigned
     * directly, because `setName` reads fields of the builder. A non-null panel that is not a
     * `SternWheelerPaddleSteamerBuilder` fails at the cast with a `ClassCastException`.
     */
    public Crank(JModelPanel modelbuilder, String projectdirectory, SternWheel sternwheel, String name, String side, double axleindent, double initialangle)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_projectdirectory = projectdirectory;
        m_level2D = -1;

        m_sternwheel = sternwheel;
        
        if (m_modelbuilder != null)
        {
            // The selected outline is three times the builder's selected stroke, so a stroke of
            // 2.0 gives 6.0.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;

            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_cranks.add(this);
        }

        if (m_modelbuilder != null)
        {
            // The flag is set first so that `setName` passes its early return and relabels the
            // tree node, if one exists.
            m_modelbuilder.m_modifiedName = true;
            setName(name);
        }
        else
        {
        	m_name = name;
        }

        m_side = side;
        m_axleindent = axleindent;
        m_initialangle = initialangle;
        
        m_infovariables = new Hashtable();
        
        // Index 0 holds the normal line colour (black) and index 1 holds grey. Both are resolved
        // to `Color` objects once, here.
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        m_lineStroke2D =
                new BasicStroke(m_lineStrokeThickness2D,
                        BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_MITER);

        m_objectcount = m_objectcount + 1;
    }

    /**
     * Leaves name, side, type and all shape values at Java defaults: null strings, 0.0 numbers and
     * a null dimensions list. The project directory is not set either, so the caller must fill
     * these before `updateGUI` or `saveFromGUI` are used.
     */
    public Crank(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;

        if (m_modelbuilder != null)
        {
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;

            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            classserver.m_cranks.add(this);
        }

        m_infovariables = new Hashtable();
        
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        m_lineStroke2D =
                new BasicStroke(m_lineStrokeThickness2D,
                        BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_MITER);

        m_objectcount = m_objectcount + 1;
    }

    /**
     * Requires `oldcrank.m_modelbuilder` to be non-null, since the copy's name comes from its name
     * server. The copy therefore gets a fresh default name rather than the old one.
     */
    public static Crank deepCopy(Crank oldcrank)
    {
        Crank crank = new Crank(oldcrank.m_modelbuilder);
        
        crank.m_projectdirectory = oldcrank.m_projectdirectory;

        crank.m_name = oldcrank.m_modelbuilder.m_componentnameserver.getNewDefaultName("Crank");

        int np = oldcrank.m_newpoints.size();
        for (int i=0; i<np; i++)
        {
	        DoubleTriplet dt = oldcrank.m_newpoints.get(i);
	        // The same `DoubleTriplet` objects are added to the copy, so both cranks refer to
	        // identical point instances.
	        crank.m_newpoints.add(dt);
        }

        crank.m_side = oldcrank.m_side;
        crank.m_axleindent = oldcrank.m_axleindent;
        crank.m_initialangle = oldcrank.m_initialangle;
        crank.m_type = oldcrank.m_type;
        crank.m_thickness = oldcrank.m_thickness;
        // Only the reference is copied, so both cranks share one list. `saveFromGUI` assigns a new
        // list rather than editing this one, so a save on one crank does not change the other.
        crank.m_dimensions = oldcrank.m_dimensions;
        crank.m_axlecentreoffset = oldcrank.m_axlecentreoffset;
        crank.m_crankpinoffset = oldcrank.m_crankpinoffset;
        crank.m_crankcolour = oldcrank.m_crankcolour;
        crank.m_crankpinlength = oldcrank.m_crankpinlength;
        crank.m_crankpindiameter = oldcrank.m_crankpindiameter;
        crank.m_crankpincolour = oldcrank.m_crankpincolour;

        crank.updateInfovariables();

        return crank;
    }

    /**
     * Needs a non-null builder for the name server. It overwrites every value, including the name,
     * so calling it on a copied crank discards the copied settings.
     */
    public void initialiseFromDefaults()
    {
        Hashtable infovariables = new Hashtable();

        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("Crank");
        m_side = "port";
        m_axleindent = 0.1;
        m_initialangle = 90.0;
        m_type = "type 1";
        m_thickness = 0.5;
        // Parses a comma-separated list of space-separated pairs into five `DoublePair` values.
        m_dimensions = Utilities.getValuesFromStringDoublePairs("0.0 0.2, 0.2 0.4, 0.3 0.45, 4.7 0.3, 5.4 0.2", "dimensions");
        m_axlecentreoffset = 0.5;
        m_crankpinoffset = 4.6;
        m_crankcolour = "dark red";
        m_crankpinlength = 1.0;
        m_crankpindiameter = 0.4;
        m_crankpincolour = "red";

        m_infovariables = infovariables;
    }
    /**
     * Has an empty body, so `deepCopy`'s call to it changes nothing.
     */
    public void updateInfovariables()
    {

    }

    /**
     * Only assigns `m_name` while undoing or redoing, or while `m_modifiedName` is false.
     * Otherwise it also relabels this crank's tree node as "Crank [name]", so "Crank 2" becomes
     * "Crank [Crank 2]". It registers that label in `m_treelookup`, then reloads, expands, scrolls
     * to and selects the node.
     */
    public void setName(String name)
    {
        if (m_modelbuilder.m_isundoingredoing){m_name = name; return;}

        if (!m_modelbuilder.m_modifiedName){m_name = name; return;}


        m_name = name;
        

        if (m_ptreenode != null)
        {
            String nodename = "Crank" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
        
            //refresh the tree
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel(); 
            // Reloading the model collapses the displayed tree, which is why every row is expanded
            // again afterwards.
            model.reload(); 
            // `getRowCount` is re-read on each pass. Expanding a row adds its children as new
            // rows, so the loop also reaches and expands those deeper rows.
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
        if (!m_isvisible){return;}

    }

    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
    }

    @Override
    public void setupPoints(ArrayList<DoubleTriplet> newpoints)
    {
    }

    public void setupNewPointAndSubcomponentModelName(DoublePair dp, String subcomponentmodelname)
    {

    }

    @Override
    public void updatePointFrom2DPixel(int ppoint, double dx, double dy)
    {
    }

    @Override
    public void selectComponent()
    {
        // These static fields let the application open this crank as a separate model. With a
        // crank named "C1", the path is the project directory followed by
        // "/subcomponents/Crank/C1/C1.tbxml".
        ThingBuilderApp.m_openseparatemodelprojectpath = m_modelbuilder.m_projectDirectory+"/subcomponents/Crank/" + m_name + "/" + m_name + ".tbxml";
        ThingBuilderApp.m_openseparatemodelbuilder = m_modelbuilder;
        
        // The colour lists are rebuilt before the attribute card is shown, so the user sees the
        // current colour library.
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);

        // Selection flags are cleared and the empty edit card is shown only when the 2D panel is
        // not adding points. This avoids interrupting a point-adding step.
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }
    
    /**
     * Each colour combo box's selected value is read before its items are removed and is set again
     * after the library names are re-added. `m_isLoadingGUI` stays true for the whole rebuild and
     * is reset to false at the end.
     */
    public void refreshDomains()
    {
        // repopulate the colour choice lists, keeping the current selections
        m_modelbuilder.m_isLoadingGUI = true;

        JComboBox combobox;
        String selectedstring;
        String[] strcolours;

        combobox = (JComboBox)m_attributecontrols.get("type_1crankcolour");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);

        combobox = (JComboBox)m_attributecontrols.get("type_1crankpincolour");
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
        combobox.setSelectedItem(selectedstring);
        
        m_modelbuilder.m_isLoadingGUI = false;

    }

    /**
     * Writes every field into its control and registers the name with the name server against the
     * name field. This needs `m_dimensions` to be non-null, which holds after
     * `initialiseFromDefaults` or `deepCopy` but not after the minimal constructor alone.
     */
    @Override
    public void updateGUI()
    {
        JTextField txtfield = null;
        JTextArea txtarea = null;
        JComboBox combobox = null;
        JCheckBox checkbox = null;
        JButton btn = null;

        txtfield = (JTextField)m_attributecontrols.get("name");
        txtfield.setText(m_name);

        m_modelbuilder.m_componentnameserver.addName("Crank", m_name, txtfield);

        txtfield = (JTextField)m_attributecontrols.get("side");
        txtfield.setText(m_side);

        txtfield = (JTextField)m_attributecontrols.get("axleindent");
        txtfield.setText(Double.toString(m_axleindent));

        txtfield = (JTextField)m_attributecontrols.get("initialangle");
        txtfield.setText(Double.toString(m_initialangle));

        JComboBox comboboxtype = (JComboBox)m_attributecontrols.get("type");
        comboboxtype.setSelectedItem(m_type);
        
        txtfield = (JTextField)m_attributecontrols.get("type_1thickness");
        txtfield.setText(Double.toString(m_thickness));

        JTable tabledimensions = (JTable)m_attributecontrols.get("type_1dimensions");
        DefaultTableModel modeldimensions = (DefaultTableModel)tabledimensions.getModel();
        int nrowsdimensions = modeldimensions.getRowCount();
        // Row 0 is removed once per original row, because each removal shifts the remaining rows
        // up one index.
        for (int i=0; i<nrowsdimensions; i++){modeldimensions.removeRow(0);}

        for (int i=0;i<m_dimensions.size();i++)
        {
            DoublePair dp = m_dimensions.get(i);

            String s0 = Double.toString(dp.d0);
            String s1 = Double.toString(dp.d1);

            // Cells are stored as strings from `Double.toString`, which `saveFromGUI` casts back
            // to `String` and parses.
            modeldimensions.addRow(new Object[] {s0, s1});
        }

        txtfield = (JTextField)m_attributecontrols.get("type_1axlecentreoffset");
        txtfield.setText(Double.toString(m_axlecentreoffset));

        txtfield = (JTextField)m_attributecontrols.get("type_1crankpinoffset");
        txtfield.setText(Double.toString(m_crankpinoffset));

        combobox = (JComboBox)m_attributecontrols.get("type_1crankcolour");
        combobox.setSelectedItem(m_crankcolour);

        txtfield = (JTextField)m_attributecontrols.get("type_1crankpinlength");
        txtfield.setText(Double.toString(m_crankpinlength));

        txtfield = (JTextField)m_attributecontrols.get("type_1crankpindiameter");
        txtfield.setText(Double.toString(m_crankpindiameter));

        combobox = (JComboBox)m_attributecontrols.get("type_1crankpincolour");
        combobox.setSelectedItem(m_crankpincolour);
    }

    /**
     * Fields are saved in screen order, and the first number that fails to parse stops the save.
     * That field is focused and selected and an error is reported. For example, initial angle "9o"
     * leaves the new name, side and axle indent saved, while type and all "type 1" values keep
     * their old contents.
     */
    @Override
    public void saveFromGUI()
    {
        String svalue = "";
        double dvalue = 0;
        int ivalue = 0;

        JTextField txtname = (JTextField)m_attributecontrols.get("name");
        setName(txtname.getText());
        // The field is rewritten from `m_name`, so it shows exactly the name that `setName`
        // stored.
        txtname.setText(m_name);

        JTextField txtside = (JTextField)m_attributecontrols.get("side");
        m_side = txtside.getText();

        JTextField txtaxleindent = (JTextField)m_attributecontrols.get("axleindent");
        try{dvalue = Double.parseDouble(txtaxleindent.getText());}
        catch (NumberFormatException e)
        {
            txtaxleindent.requestFocusInWindow();
            txtaxleindent.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_axleindent = dvalue;

        JTextField txtinitialangle = (JTextField)m_attributecontrols.get("initialangle");
        try{dvalue = Double.parseDouble(txtinitialangle.getText());}
        catch (NumberFormatException e)
        {
            txtinitialangle.requestFocusInWindow();
            txtinitialangle.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_initialangle = dvalue;

        JComboBox comboboxtype = (JComboBox)m_attributecontrols.get("type");
        m_type = (String)comboboxtype.getSelectedItem();

        // The "type 1" controls are read only for that type. Under any other type the thickness,
        // dimensions, offsets, pin sizes and colours keep their previous values.
        if (m_type.equals("type 1"))
        {
            JTextField txtthickness = (JTextField)m_attributecontrols.get("type_1thickness");
            try{dvalue = Double.parseDouble(txtthickness.getText());}
            catch (NumberFormatException e)
            {
                txtthickness.requestFocusInWindow();
                txtthickness.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_thickness = dvalue;

            JTable tabledimensions = (JTable)m_attributecontrols.get("type_1dimensions");
            DefaultTableModel modeldimensions = (DefaultTableModel)tabledimensions.getModel();
            int nrowsdimensions = modeldimensions.getRowCount();
            ArrayList<DoublePair> dpsdimensions = new ArrayList<DoublePair>();
            Vector rowsdimensions = modeldimensions.getDataVector();
            for (int row=0; row<nrowsdimensions; row++)
            {
                double[] dvalues = new double[2];
                for (int col=0; col<2; col++)
                {
                    String svaluecell = (String)((Vector)rowsdimensions.elementAt(row)).elementAt(col);
                    double dvaluecell;
                    try{dvaluecell = Double.parseDouble(svaluecell);}
                    catch (NumberFormatException e)
                    {
                        // Row and column are reported counting from 1, so a bad cell in the third
                        // row, second column gives "row 3, column 2". Thickness is already saved
                        // by then, but `m_dimensions` keeps its old list.
                        JOptionPane.showMessageDialog(null, "Error: expected a decimal number in row " + (row+1) + ", column " + (col+1), "Data entry error", JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                    dvalues[col] = dvaluecell;
                }
                DoublePair dp = new DoublePair(dvalues[0], dvalues[1]);
                dpsdimensions.add(dp);
            }
            // A new list is assigned only after every cell parses, so a table error never leaves a
            // half-filled list.
            m_dimensions = dpsdimensions;

            JTextField txtaxlecentreoffset = (JTextField)m_attributecontrols.get("type_1axlecentreoffset");
            try{dvalue = Double.parseDouble(txtaxlecentreoffset.getText());}
            catch (NumberFormatException e)
            {
                txtaxlecentreoffset.requestFocusInWindow();
                txtaxlecentreoffset.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_axlecentreoffset = dvalue;

            JTextField txtcrankpinoffset = (JTextField)m_attributecontrols.get("type_1crankpinoffset");
            try{dvalue = Double.parseDouble(txtcrankpinoffset.getText());}
            catch (NumberFormatException e)
            {
                txtcrankpinoffset.requestFocusInWindow();
                txtcrankpinoffset.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_crankpinoffset = dvalue;

            JComboBox comboboxcrankcolour = (JComboBox)m_attributecontrols.get("type_1crankcolour");
            m_crankcolour = (String)comboboxcrankcolour.getSelectedItem();

            JTextField txtcrankpinlength = (JTextField)m_attributecontrols.get("type_1crankpinlength");
            try{dvalue = Double.parseDouble(txtcrankpinlength.getText());}
            catch (NumberFormatException e)
            {
                txtcrankpinlength.requestFocusInWindow();
                txtcrankpinlength.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_crankpinlength = dvalue;

            JTextField txtcrankpindiameter = (JTextField)m_attributecontrols.get("type_1crankpindiameter");
            try{dvalue = Double.parseDouble(txtcrankpindiameter.getText());}
            catch (NumberFormatException e)
            {
                txtcrankpindiameter.requestFocusInWindow();
                txtcrankpindiameter.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_crankpindiameter = dvalue;

            JComboBox comboboxcrankpincolour = (JComboBox)m_attributecontrols.get("type_1crankpincolour");
            m_crankpincolour = (String)comboboxcrankpincolour.getSelectedItem();
        }
    }
}
