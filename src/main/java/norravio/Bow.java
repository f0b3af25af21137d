/*
 * The Bow component of a stern-wheel paddle steamer model, written in the same way as Crank:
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
 * Holds a bow's stem settings and moves them between its fields and the controls of its attribute
 * panel, which it looks up in m_attributecontrols by key. initialiseFromDefaults fills a new bow.
 * deepCopy clones a bow under a fresh default name. updateGUI writes the fields into the controls,
 * and saveFromGUI reads them back, stopping at the first text that is not a decimal number.
 * selectComponent refreshes the colour list and then shows the bow's attribute card.
 * m_attributecontrols must hold every key these methods read before any of them runs, because each
 * control is cast and used without a null check.
 */
public class Bow extends BuilderComponent
{
    SternWheelerPaddleSteamerBuilder m_modelbuilder;
    /**
     * Counts every construction, including the copies made by deepCopy.
     */
    public static int m_objectcount = 0;
    public static int m_namecount = 0;
    public static ArrayList<Bow> m_bows = new ArrayList<Bow>();
    public static AttributePanelSpec m_attributepanelspec;
    public static AttributePanel m_componentpanel;
    TransformData m_transformdata = null;
    /**
     * Keys follow the panel spec's control keys: a plain attribute key such as "stemwidth", or,
     * for the first case of the "stemtype" selection, "stemtype_1" followed by the attribute key.
     */
    public Hashtable m_attributecontrols = new Hashtable();
    public Hashtable m_infovariables;
    Hull m_hull;
    public boolean m_stemvisible;
    public String m_stemcolour;
    public double m_stemwidth;
    public double m_stemheightabovefrontframe;
    public String m_stemtype;
    public double m_stemrakeangle;
    public double m_stemdepth;

    public Bow(JModelPanel modelbuilder)
    {
        m_modelbuilder = (SternWheelerPaddleSteamerBuilder) modelbuilder;
        m_level2D = -1;
        // A null builder is accepted here: the bow is then not registered and keeps the default
        // selected thickness. Every later method, however, uses m_modelbuilder.
        if (m_modelbuilder != null)
        {
            // With the builder's default of 2.0F, a selected bow is outlined 6.0F wide.
            m_selectedgableendthickness = 3.0F * m_modelbuilder.m_selectedlinestrokethickness2D;
            ModelComponentClassServer classserver = (ModelComponentClassServer) m_modelbuilder.m_componentclassserver;
            // Each construction, including one made by deepCopy, adds one entry to the class
            // server's list of bows.
            classserver.m_bows.add(this);
        }
        m_infovariables = new Hashtable();
        m_lineColour2D = new String[2];
        m_lineColour2D[0] = "black"; m_lineColour2D[1] = "grey";
        m_ColorLinecolour2D = new Color[2];
        // Both names are in the colour library, so neither lookup returns null.
        m_ColorLinecolour2D[0] = Colours.getColor(m_lineColour2D[0]); m_ColorLinecolour2D[1] = Colours.getColor(m_lineColour2D[1]);
        m_lineStrokeThickness2D = 1.0F;
        // The unselected outline is 1 pixel wide with butt caps and mitred joins.
        m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        m_objectcount = m_objectcount + 1;
    }

    public static Bow deepCopy(Bow oldbow)
    {
        Bow bow = new Bow(oldbow.m_modelbuilder);
        bow.m_projectdirectory = oldbow.m_projectdirectory;
        // The copy is not given the original's name; it gets the next free default, so if "Bow 1"
        // and "Bow 2" have been handed out, the copy is named "Bow 3".
        bow.m_name = oldbow.m_modelbuilder.m_componentnameserver.getNewDefaultName("Bow");
        // The list is new, but addAll puts the same DoubleTriplet objects into it, so moving a
        // point of one bow's list moves that point in the other. The tree node, hull and panel
        // name are left unset on the copy.
        bow.m_newpoints.addAll(oldbow.m_newpoints);
        bow.m_stemvisible = oldbow.m_stemvisible;
        bow.m_stemcolour = oldbow.m_stemcolour;
        bow.m_stemwidth = oldbow.m_stemwidth;
        bow.m_stemheightabovefrontframe = oldbow.m_stemheightabovefrontframe;
        bow.m_stemtype = oldbow.m_stemtype;
        bow.m_stemrakeangle = oldbow.m_stemrakeangle;
        bow.m_stemdepth = oldbow.m_stemdepth;
        return bow;
    }

    public void initialiseFromDefaults()
    {
        // Taking the name from the name server also records it, so later default names skip it.
        m_name = m_modelbuilder.m_componentnameserver.getNewDefaultName("Bow");
        m_stemvisible = true;
        m_stemcolour = "dark brown";
        m_stemwidth = 0.5;
        m_stemheightabovefrontframe = 1.0;
        // "straight" is the stem type for which saveFromGUI reads the rake angle and the depth.
        m_stemtype = "straight";
        m_stemrakeangle = 30.0;
        m_stemdepth = 0.5;
    }

    public void setName(String name)
    {
        m_name = name;
        // The field is always updated, but the tree is relabelled only after the name field was
        // typed into while no GUI load was in progress, and never during undo or redo.
        // m_modifiedName is not cleared here.
        if (m_modelbuilder.m_isundoingredoing || !m_modelbuilder.m_modifiedName){return;}
        if (m_ptreenode != null)
        {
            // For example, the name "Bow 1" gives the node label "Bow [Bow 1]", and the lookup
            // maps that label back to this bow.
            String nodename = "Bow" + " [" + name + "]";
            m_modelbuilder.m_treelookup.put(nodename, this);
            m_ptreenode.setUserObject(nodename);
            JTree tree = m_modelbuilder.m_modelTree;
            DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
            // Reloading the model collapses the tree. getRowCount is checked again on every pass,
            // so rows revealed by expanding a row are expanded too.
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

    @Override
    public void selectComponent()
    {
        // Runs first, so the colour list is current before the card is shown.
        refreshDomains();
        m_modelbuilder.selectCardInStack(m_modelbuilder.m_panelComponentAttributes, m_panelname);
        m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);
        // While points are being placed, the 2D selection and edit card are left alone. Otherwise
        // the flags are cleared and the 2D edit stack shows its empty card.
        if (!m_modelbuilder.m_panel2D.addingAnyPoints())
        {
            clearSelectionFlags();
            m_modelbuilder.selectCardInStack(m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
        }
    }

    public void refreshDomains()
    {
        // While this is set, name-field edits are not counted as user changes. It is cleared once
        // the list has been rebuilt.
        m_modelbuilder.m_isLoadingGUI = true;
        JComboBox combobox;
        String selectedstring;
        String[] strcolours;
        combobox = (JComboBox)m_attributecontrols.get("stemcolour");
        // The current choice is saved before the list is emptied and is selected again once the
        // library names have been added back.
        selectedstring = (String)combobox.getSelectedItem();
        combobox.removeAllItems();
        strcolours = Colours.getColourLibraryNames();
        for (int i=0;i<strcolours.length;i++){combobox.addItem(strcolours[i]);}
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
        // Records the name under "Bow". The name server attaches its edit listener only the first
        // time it sees this field.
        m_modelbuilder.m_componentnameserver.addName("Bow", m_name, txtfield);
        checkbox = (JCheckBox)m_attributecontrols.get("stemvisible");
        checkbox.setSelected(m_stemvisible);
        combobox = (JComboBox)m_attributecontrols.get("stemcolour");
        combobox.setSelectedItem(m_stemcolour);
        txtfield = (JTextField)m_attributecontrols.get("stemwidth");
        txtfield.setText(Double.toString(m_stemwidth));
        txtfield = (JTextField)m_attributecontrols.get("stemheightabovefrontframe");
        txtfield.setText(Double.toString(m_stemheightabovefrontframe));
        combobox = (JComboBox)m_attributecontrols.get("stemtype");
        combobox.setSelectedItem(m_stemtype);
        // Both first-case fields are filled whatever stem type is chosen, because each case's card
        // keeps its own controls.
        txtfield = (JTextField)m_attributecontrols.get("stemtype_1stemrakeangle");
        txtfield.setText(Double.toString(m_stemrakeangle));
        txtfield = (JTextField)m_attributecontrols.get("stemtype_1stemdepth");
        txtfield.setText(Double.toString(m_stemdepth));
    }

    /**
     * Reads the controls in panel order. At the first text that is not a decimal number it focuses
     * that field, selects its text, shows a warning and returns. Fields before it are then already
     * stored, and fields after it keep their old values.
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
        // setName runs before the text is written back, so the tree relabel happens while the
        // panel still shows the typed name.
        setName(txtname.getText());
        txtname.setText(m_name);
        m_stemvisible = ((JCheckBox)m_attributecontrols.get("stemvisible")).isSelected();
        m_stemcolour = (String)((JComboBox)m_attributecontrols.get("stemcolour")).getSelectedItem();
        JTextField txtstemwidth = (JTextField)m_attributecontrols.get("stemwidth");
        try{dvalue = Double.parseDouble(txtstemwidth.getText());}
        catch (NumberFormatException e)
        {
            txtstemwidth.requestFocusInWindow();
            txtstemwidth.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_stemwidth = dvalue;
        JTextField txtstemheightabovefrontframe = (JTextField)m_attributecontrols.get("stemheightabovefrontframe");
        try{dvalue = Double.parseDouble(txtstemheightabovefrontframe.getText());}
        catch (NumberFormatException e)
        {
            txtstemheightabovefrontframe.requestFocusInWindow();
            txtstemheightabovefrontframe.selectAll();
            m_modelbuilder.reportAttributeTypeError("decimal number");
            return;
        }
        m_stemheightabovefrontframe = dvalue;
        m_stemtype = (String)((JComboBox)m_attributecontrols.get("stemtype")).getSelectedItem();
        // Only the "straight" stem type reads its rake angle and depth, from the first-case
        // controls. Any other stem type keeps the values these fields already had.
        if (m_stemtype.equals("straight"))
        {
            JTextField txtstemtype_1stemrakeangle = (JTextField)m_attributecontrols.get("stemtype_1stemrakeangle");
            try{dvalue = Double.parseDouble(txtstemtype_1stemrakeangle.getText());}
            catch (NumberFormatException e)
            {
                txtstemtype_1stemrakeangle.requestFocusInWindow();
                txtstemtype_1stemrakeangle.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_stemrakeangle = dvalue;
            JTextField txtstemtype_1stemdepth = (JTextField)m_attributecontrols.get("stemtype_1stemdepth");
            try{dvalue = Double.parseDouble(txtstemtype_1stemdepth.getText());}
            catch (NumberFormatException e)
            {
                txtstemtype_1stemdepth.requestFocusInWindow();
                txtstemtype_1stemdepth.selectAll();
                m_modelbuilder.reportAttributeTypeError("decimal number");
                return;
            }
            m_stemdepth = dvalue;
        }
    }
}
