/*
 * Holds the attributes of a connecting rod attached to a stern wheel and moves them between the
 * object and a Swing attribute panel. Each constructor registers the new rod with the builder's
 * component class server and sets the 2D line colours and stroke. initialiseFromDefaults or
 * deepCopy then fills in the attributes. updateGUI writes the fields into the controls held in
 * m_attributecontrols, and saveFromGUI reads them back, checking numbers as it goes.
 * selectComponent shows the rod's panel after refreshDomains repopulates the colour list, and
 * setName keeps the model tree node label in step with the name.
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

/**
 * Name, points, visibility, selection and 2D stroke fields used below are inherited from
 * BuilderComponent; the rod adds only attribute data and panel wiring.
 */
public class ConnectingRod extends BuilderComponent
{
	SternWheelerPaddleSteamerBuilder m_modelbuilder;

	/**
	 * Counts every ConnectingRod built through either constructor, across all builders; nothing
	 * here decrements it.
	 */
	public static int m_objectcount	 			= 0;
	public static int m_namecount	 			= 0;
	public static ArrayList<ConnectingRod> m_connectingrods = new ArrayList<ConnectingRod>();
	public static AttributePanelSpec m_attributepanelspec;

	// user input data fields
	TransformData m_transformdata = null;
	
	/**
	 * Maps attribute keys ("name", "side", "colour", "clearance", "maxextentangle", "type",
	 * "type_1thickness", "type_1dimensions", "type_1crankpincentreoffset") to their Swing
	 * controls; updateGUI, saveFromGUI and refreshDomains cast each entry to its control type, so
	 * the keys they read must be present before they run.
	 */
	public Hashtable m_attributecontrols = new Hashtable();
	String m_modelname = "";
	String m_infoname = "";
	/**
	 * Holds descriptive labels keyed "name" and "side"; initialiseFromDefaults replaces the whole
	 * table, while updateInfovariables overwrites those two entries in place.
	 */
	public Hashtable m_infovariables;

	SternWheel m_sternwheel;
	public String m_side;
	public String m_colour;
	public double m_clearance;
	public double m_maxextentangle;
	/**
	 * Selects which type-specific fields saveFromGUI reads; only "type 1" is handled, so
	 * thickness, dimensions and crank pin offset stay untouched for any other value.
	 */
	String m_type;
	public double m_thickness;
	/**
	 * Each pair is one row of the dimensions table, first value in column 1 and second in column
	 * 2; updateGUI assumes the list is non-null.
	 */
	public ArrayList<DoublePair> m_dimensions;

	public double m_crankpincentreoffset;

	// builder viewer representation data fields
	public BuilderGeometry m_buildergeometry;
	
	public static AttributePanel m_componentpanel;

	/**
	 * Constructor
	 * 
	 * @param modelbuilder Model builder
	 * @param projectdirectory Project directory
	 * @param sternwheel Stern wheel
	 * @param name Identifier for the model component
	 * @param side Stern wheel side
	 * @param colour Colour
	 * @param clearance Clearance
	 * @param maxextentangle Maximum extent angle
	 */
	public ConnectingRod(JModelPanel modelbuilder, String projectdirectory, SternWheel sternwheel, String name,
			String side, String colour, double clearance, double maxextentangle)
	{
		// The cast requires any non-null panel to be a SternWheelerPaddleSteamerBuilder; null is
		// accepted and skips registration and tree naming below.
		this.m_modelbuilder = (SternWheelerPaddleSteamerBuilder)modelbuilder;
		this.m_projectdirectory = projectdirectory;

		this.m_level2D = -1;
		
		this.m_sternwheel = sternwheel;

		if (this.m_modelbuilder != null)
		{
			// The selected outline is three times the builder's selected stroke, e.g. a 2.0 stroke
			// gives 6.0.
			this.m_selectedgableendthickness = 3f*this.m_modelbuilder.m_selectedlinestrokethickness2D;
			ModelComponentClassServer classserver = (ModelComponentClassServer)this.m_modelbuilder.
				m_componentclassserver;
			classserver.m_connectingrods.add(this);
		}

		// set name
		if (this.m_modelbuilder != null)
		{
			// Setting the flag first sends setName into its third case, so the tree node is
			// relabelled, unless an undo or redo is in progress.
			this.m_modelbuilder.m_modifiedName = true;
			this.setName(name);
		}
		else
		{
			// Without a builder setName cannot run, because it reads builder flags, so the name is
			// stored directly.
			this.m_name = name;
		}
		this.m_side = side;
		this.m_colour = colour;
		this.m_clearance = clearance;
		this.m_maxextentangle = maxextentangle;

		this.m_infovariables = new Hashtable();
		
		// 2D line colours and stroke
		m_lineColour2D 			= new String[2];
		// Index 0 holds the normal line colour and index 1 the alternative; the Color array
		// mirrors the names index by index.
		m_lineColour2D[0] 		= "black";
		m_lineColour2D[1]		= "grey";
		m_ColorLinecolour2D = new Color[2];
		m_ColorLinecolour2D[0] 	= Colours.getColor(m_lineColour2D[0]);
		m_ColorLinecolour2D[1] 	= Colours.getColor(m_lineColour2D[1]);
		m_lineStrokeThickness2D = 1.0f;
		// A 1-pixel stroke with butt caps and mitred joins.
		m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

		m_objectcount++;
	}
	
	/**
	 * Alternative constructor
	 * 
	 * @param modelbuilder Model builder
	 */
	public ConnectingRod(JModelPanel modelbuilder)
	{
		this.m_modelbuilder = (SternWheelerPaddleSteamerBuilder)modelbuilder;

		this.m_level2D = -1;
		
		if (this.m_modelbuilder != null)
		{
			this.m_selectedgableendthickness = 3f*this.m_modelbuilder.m_selectedlinestrokethickness2D;
			ModelComponentClassServer classserver = (ModelComponentClassServer)this.m_modelbuilder.
				m_componentclassserver;
			classserver.m_connectingrods.add(this);
		}

		this.m_infovariables = new Hashtable();

		// 2D line colours and stroke
		m_lineColour2D 			= new String[2];
		m_lineColour2D[0] 		= "black";
		m_lineColour2D[1]		= "grey";
		m_ColorLinecolour2D = new Color[2];
		m_ColorLinecolour2D[0] 	= Colours.getColor(m_lineColour2D[0]);
		m_ColorLinecolour2D[1] 	= Colours.getColor(m_lineColour2D[1]);
		m_lineStrokeThickness2D = 1.0f;
		m_lineStroke2D = new BasicStroke(m_lineStrokeThickness2D, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

		m_objectcount++;
	}
	
	/**
	 * Copies a connecting rod (deep copy)
	 * 
	 * @param oldconnectingrod Reference to connecting rod to be copied
	 * @return Reference to new connecting rod
	 */
	public static ConnectingRod deepCopy(ConnectingRod oldconnectingrod)
	{
		// The new rod registers itself with the same builder's class server and counts towards
		// m_objectcount, like any other construction.
		ConnectingRod connectingrod = new ConnectingRod(oldconnectingrod.m_modelbuilder);

		connectingrod.m_projectdirectory = oldconnectingrod.m_projectdirectory;
		// The copy gets a fresh default name from the name server rather than the source's name;
		// this needs a non-null builder on the source.
		connectingrod.m_name = oldconnectingrod.m_modelbuilder.m_componentnameserver.getNewDefaultName("ConnectingRod");

		// deep copy vertex positions
		int np = oldconnectingrod.m_newpoints.size();
		for (int i = 0; i < np; i++)
		{
			DoubleTriplet dt = oldconnectingrod.m_newpoints.get(i);
			// The same DoubleTriplet objects are added, so both rods' point lists refer to the
			// same triplets.
			connectingrod.m_newpoints.add(dt);
		}

		connectingrod.m_side = oldconnectingrod.m_side;
		connectingrod.m_colour = oldconnectingrod.m_colour;
		connectingrod.m_clearance = oldconnectingrod.m_clearance;
		connectingrod.m_maxextentangle = oldconnectingrod.m_maxextentangle;
		connectingrod.m_type = oldconnectingrod.m_type;
		connectingrod.m_thickness = oldconnectingrod.m_thickness;
		// The list reference is assigned, so both rods share one list until saveFromGUI on either
		// of them replaces it with a newly built list.
		connectingrod.m_dimensions = oldconnectingrod.m_dimensions;
		connectingrod.m_crankpincentreoffset = oldconnectingrod.m_crankpincentreoffset;

		// Fills the copy's own table, created by the constructor, with its new name and its side.
		connectingrod.updateInfovariables();
		
		return connectingrod;
	}

	/**
	 * Initialises the connecting rod with default data
	 */
	public void initialiseFromDefaults()
	{
		// Built afresh and swapped in at the end, so any entries other than name and side held
		// before are dropped.
		Hashtable infovariables = new Hashtable();

		this.m_name = this.m_modelbuilder.m_componentnameserver.getNewDefaultName("ConnectingRod");
		infovariables.put("name", this.m_name);

		this.m_side = "port";
		infovariables.put("side", "port");

		this.m_colour = "light mid red";
		this.m_clearance = 0.2;

		this.m_maxextentangle = 0.0;

		this.m_type = "type 1";
		this.m_thickness = 0.25;
		// The string holds five comma-separated pairs whose first values run from 0.0 to 15.0,
		// with the second value peaking at 0.45.
		this.m_dimensions = Utilities.getValuesFromStringDoublePairs("0.0 0.2, 0.2 0.4, 0.3 0.45, 14.7 0.3, 15.0 0.2",
			"dimensions");

		this.m_crankpincentreoffset = 0.4;

		this.m_infovariables = infovariables;
	}

	/**
	 * Update the lookup table of descriptive labels and variables
	 */
	public void updateInfovariables()
	{
		// Concatenating with "" turns a null name or side into the text "null" instead of passing
		// null, which Hashtable.put rejects.
		this.m_infovariables.put("name", "" + this.m_name);
		this.m_infovariables.put("side", "" + this.m_side);
	}
	
	public void setName(String name)
	{
		// Needs a non-null builder. Cases 1 and 2 store the name only and leave the tree node
		// label as it was.
		if (this.m_modelbuilder.m_isundoingredoing)
		{
			// Case 1 - undoing or redoing (paste, cut, move, resize, etc.)
			this.m_name = name;
			return;
		}

		if (!this.m_modelbuilder.m_modifiedName)
		{
			// Case 2 - a name change is being propagated across a panel
			this.m_name = name;
			return;
		}

		// Case 3 - new name panel apply is pressed

		// set node (to this) name
		this.m_name = name;
		// A rod not yet placed in the model tree has no node, so only the field changes.
		if (this.m_ptreenode != null)
		{
			String nodename = "ConnectingRod [" + name + "]";
			// The new label is added to the lookup so a tree selection can find this rod by its
			// node text.
			this.m_modelbuilder.m_treelookup.put(nodename, this);
			this.m_ptreenode.setUserObject(nodename);

			JTree tree = this.m_modelbuilder.m_modelTree;
			DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
			// reload rebuilds the displayed tree from the model, which collapses expanded nodes,
			// hence the expansion loop below.
			model.reload();

			// cause repainted Jtree to move to top displayed leaf
			for (int i = 0; i < tree.getRowCount(); i++)
			{
				// getRowCount is read again on each pass, so rows revealed by expanding row i are
				// expanded later in the same loop, opening the whole tree.
				tree.expandRow(i);
			}

			// Selecting the path to this node scrolls it into view and highlights it after the
			// relabel.
			TreeNode[] nodes = model.getPathToRoot(this.m_ptreenode);
			TreePath path = new TreePath(nodes);
			tree.scrollPathToVisible(path);
			tree.setSelectionPath(path);
		}
	}
	
	/**
	 * Draws the component geometry as lines on a 2D isometric view on the canvas
	 * 
	 * @param g2D Graphics2D object to draw on
	 * @param height Panel client height in pixels
	 * @param width Panel client width in pixels
	 * @param mag Magnification / scale of this isometric view
	 * @param centrex Panel horizontal centre
	 * @param centrey Panel vertical centre
	 */
	@Override
	public void drawGeometry2D(Graphics2D g2D, double height, double width, double mag, double centrex,
		double centrey, double utmcentrex, double utmcentrey, int p0x, int p0y, boolean showingImage,
		UTMRegistration utmreg)
	{
		if (!this.m_isvisible)
			return;
	}
	
	/**
	 * Get a list of all 2D objects that need to be drawn on this model object's selection panel
	 */
	public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
	{
		return;
	}
	
	/**
	 * Sets up a copied, pasted, imaported or loaded model component with point in mid air,
	 * including various privately managed links.
	 */
	@Override
	public void setupPoints(ArrayList<DoubleTriplet> newpoints)
	{
		return;
	}

	/**
	 * Sets up a point as part of a drag when creating or recreating a model component
	 */
	public void setupNewPointAndSubcomponentModelName(DoublePair dp, String subcomponentmodelname)
	{
	}

	@Override
	public void updatePointFrom2DPixel(int ppoint, double dx, double dy)
	{
		return;
	}

	@Override
	public void selectComponent()
	{
		// Builds the path of the rod's own subcomponent project, e.g. name "ConnectingRod1" gives
		// ".../subcomponents/ConnectingRod/ConnectingRod1/ConnectingRod1.tbxml"; it uses the
		// builder's project directory, not this rod's m_projectdirectory.
		ThingBuilderApp.m_openseparatemodelprojectpath = this.m_modelbuilder.m_projectDirectory
			+ "/subcomponents/ConnectingRod/" + this.m_name + "/" + this.m_name + ".tbxml";
		ThingBuilderApp.m_openseparatemodelbuilder = this.m_modelbuilder;

		// The colour list is refreshed before the panel card is shown, so the combo box holds the
		// current library names.
		// update combo boxes here
		this.refreshDomains();

		// display it the edit panel stack
		this.m_modelbuilder.selectCardInStack(this.m_modelbuilder.m_panelComponentAttributes, this.m_panelname);
		// Scrolls the attribute panel back to the top on each selection.
		this.m_modelbuilder.m_scrollPanelComponentAttributes.getVerticalScrollBar().setValue(0);

		// unselect any 2D object on the main panel
		if (!this.m_modelbuilder.m_panel2D.addingAnyPoints())
		{
			// Skipped while the 2D panel is adding points, so a point entry in progress keeps its
			// selection state and edit card.
			this.clearSelectionFlags();
			this.m_modelbuilder.selectCardInStack(this.m_modelbuilder.m_panel2DEditStack, "STACK: Nothing selected");
		}
	}

	/**
	 * Updates the combo box selection lists
	 */
	public void refreshDomains()
	{
		// The loading flag stays true for the whole repopulation and is cleared at the end.
		this.m_modelbuilder.m_isLoadingGUI = true;
		JComboBox combobox;
		String[] strcolours;

		combobox = (JComboBox)this.m_attributecontrols.get("colour");
		// The current choice is saved before removeAllItems clears it and restored once the list
		// is rebuilt; for a non-editable box, a colour missing from the new list leaves the first
		// added name selected, since addItem on an empty box selects it.
		String selectedstring = (String)combobox.getSelectedItem();
		combobox.removeAllItems();
		strcolours = Colours.getColourLibraryNames();
		for (int i = 0; i < strcolours.length; i++)
		{
			combobox.addItem(strcolours[i]);
		}
		combobox.setSelectedItem(selectedstring);
		this.m_modelbuilder.m_isLoadingGUI = false;
	}
	
	/**
	 * Update and refresh the GUI edit panel with current 3D model component values.
	 * Used after reading values from a model component, setting values from it,
	 * copy and paste, and undo and redo.
	 */
	@Override
	public void updateGUI()
	{
		JTextField txtfield = null;
		JTextArea txtarea = null;
		JComboBox combobox = null;
		JCheckBox checkbox = null;
		JButton btn = null;

		// Each control named below must be present in m_attributecontrols; a missing key yields
		// null and the following call fails.
		txtfield = (JTextField)this.m_attributecontrols.get("name");
		txtfield.setText(this.m_name);
		// Registers the shown name with the name server against this text field.
		this.m_modelbuilder.m_componentnameserver.addName("ConnectingRod", this.m_name, txtfield);

		txtfield = (JTextField)this.m_attributecontrols.get("side");
		txtfield.setText(this.m_side);

		combobox = (JComboBox)this.m_attributecontrols.get("colour");
		combobox.setSelectedItem(this.m_colour);

		txtfield = (JTextField)this.m_attributecontrols.get("clearance");
		txtfield.setText(Double.toString(this.m_clearance));

		txtfield = (JTextField)this.m_attributecontrols.get("maxextentangle");
		txtfield.setText(Double.toString(this.m_maxextentangle));

		JComboBox comboboxtype = (JComboBox)this.m_attributecontrols.get("type");
		comboboxtype.setSelectedItem(this.m_type);

		txtfield = (JTextField)this.m_attributecontrols.get("type_1thickness");
		txtfield.setText(Double.toString(this.m_thickness));

		JTable tabledimensions = (JTable)this.m_attributecontrols.get("type_1dimensions");
		DefaultTableModel modeldimensions = (DefaultTableModel)tabledimensions.getModel();
		int nrowsdimensions = modeldimensions.getRowCount();
		// Row 0 is removed once per original row because the indices shift down after each
		// removal.
		for (int i = 0; i < nrowsdimensions; i++)
		{
			modeldimensions.removeRow(0);
		}
		// Writes one row per pair as strings, e.g. the pair (14.7, 0.3) becomes the row "14.7",
		// "0.3", matching the String cast that saveFromGUI applies to each cell.
		for (int i = 0; i < this.m_dimensions.size(); i++)
		{
			DoublePair dp = this.m_dimensions.get(i);
			String s0 = Double.toString(dp.d0);
			String s1 = Double.toString(dp.d1);
			modeldimensions.addRow(new Object[] {s0, s1});
		}

		txtfield = (JTextField)this.m_attributecontrols.get("type_1crankpincentreoffset");
		txtfield.setText(Double.toString(this.m_crankpincentreoffset));

	}
	
	/**
	 * Load and save the GUI edit panel attributes to this 3D model component.
	 */
	@Override
	public void saveFromGUI()
	{
		String svalue = "";
		double dvalue = 0.0;
		int ivalue = 0;

		JTextField txtname = (JTextField)this.m_attributecontrols.get("name");
		// setName may relabel the tree depending on the builder flags; the stored name is then
		// written back to the field.
		this.setName(txtname.getText());
		txtname.setText(this.m_name);

		JTextField txtside = (JTextField)this.m_attributecontrols.get("side");
		this.m_side= txtside.getText();

		JComboBox comboboxcolour = (JComboBox)this.m_attributecontrols.get("colour");
		this.m_colour = (String)comboboxcolour.getSelectedItem();

		JTextField txtclearance = (JTextField)this.m_attributecontrols.get("clearance");
		// Fields are applied in order and the method returns at the first bad number, so earlier
		// fields keep their new values and later ones keep their old ones; e.g. "abc" for
		// clearance updates only name, side and colour, then focuses and selects the field.
		try
		{
			dvalue = Double.parseDouble(txtclearance.getText());
		}
		catch (NumberFormatException e)
		{
			txtclearance.requestFocusInWindow();
			txtclearance.selectAll();
			this.m_modelbuilder.reportAttributeTypeError("decimal number");
			return;
		}
		this.m_clearance = dvalue;

		JTextField txtmaxextentangle = (JTextField)this.m_attributecontrols.get("maxextentangle");
		try
		{
			dvalue = Double.parseDouble(txtmaxextentangle.getText());
		}
		catch (NumberFormatException e)
		{
			txtmaxextentangle.requestFocusInWindow();
			txtmaxextentangle.selectAll();
			this.m_modelbuilder.reportAttributeTypeError("decimal number");
			return;
		}
		this.m_maxextentangle = dvalue;

		JComboBox comboboxtype = (JComboBox)this.m_attributecontrols.get("type");
		this.m_type = (String)comboboxtype.getSelectedItem();

		// A null selection in the type box would fail here, so the box must hold a selection.
		if (this.m_type.equals("type 1"))
		{
			JTextField txtthickness = (JTextField)this.m_attributecontrols.get("type_1thickness");
			try
			{
				dvalue = Double.parseDouble(txtthickness.getText());
			}
			catch (NumberFormatException e)
			{
				txtthickness.requestFocusInWindow();
				txtthickness.selectAll();
				this.m_modelbuilder.reportAttributeTypeError("decimal number");
				return;
			}
			this.m_thickness = dvalue;

			JTable tabledimensions = (JTable)this.m_attributecontrols.get("type_1dimensions");
			DefaultTableModel modeldimensions = (DefaultTableModel)tabledimensions.getModel();
			int nrowsdimensions = modeldimensions.getRowCount();
			ArrayList<DoublePair> dpsdimensions = new ArrayList<DoublePair>();
			// getDataVector gives one Vector per row, and each cell is cast to String, the form
			// updateGUI writes.
			Vector rowsdimensions = modeldimensions.getDataVector();
			for (int row = 0; row < nrowsdimensions; row++)
			{
				double[] dvalues = new double[2];

				for (int col = 0; col < 2; col++)
				{
					svalue = (String)((Vector)rowsdimensions.elementAt(row)).elementAt(col);
					double dvaluecell;
					try
					{
						dvaluecell = Double.parseDouble(svalue);
					}
					catch (NumberFormatException e)
					{
						// Row and column are shown 1-based, e.g. row index 2, column index 0 is
						// reported as row 3, column 1; thickness is already saved by then, but
						// dimensions and crank pin offset are not.
						JOptionPane.showMessageDialog(null,
							"Error: expected a decimal number in row " + (row + 1) + ", column " +  (col + 1),
							"Data entry error", JOptionPane.WARNING_MESSAGE); 
						return;
					}
					dvalues[col] = dvaluecell;
				}

				DoublePair dp = new DoublePair(dvalues[0], dvalues[1]);
				dpsdimensions.add(dp);
			}
			// Assigned only after every cell parses, so a bad cell leaves the old list in place;
			// an empty table gives an empty list.
			this.m_dimensions = dpsdimensions;

			JTextField txtcrankpincentreoffset = (JTextField)this.m_attributecontrols.get("type_1crankpincentreoffset");
			try
			{
				dvalue = Double.parseDouble(txtcrankpincentreoffset.getText());
			}
			catch (NumberFormatException e)
			{
				txtcrankpincentreoffset.requestFocusInWindow();
				txtcrankpincentreoffset.selectAll();
				this.m_modelbuilder.reportAttributeTypeError("decimal number");
				return;
			}
			this.m_crankpincentreoffset = dvalue;
		}
	}
}
