/*
 * A single attribute: its key, label and type, and the control that edits it.
 */
package norravio;

import commonutilities.AttributePanel;
import commonutilities.Colours;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Builds one labelled row for a single attribute and picks its control from the type string. The
 * label's tooltip is the description. The row's control is registered under the qualifier plus the
 * key, so the component can read and write it later. Headings and column widths apply only to the
 * table types, and m_enabled decides whether the control accepts input.
 */
public class AttributeSpecSimple extends AttributeSpec
{
    public String m_type;
    public String m_description;
    public String[] m_headings;
    public int[] m_colwidths;
    public boolean m_enabled = true;

    public AttributeSpecSimple(AttributeGUIServer attributeguiserver, String key, String label, String type, String description, String[] headings, int[] colwidths)
    {
        m_attributeguiserver = attributeguiserver;
        m_key = key;
        m_label = label;
        m_type = type;
        m_description = description;
        m_headings = headings;
        m_colwidths = colwidths;
    }

    /**
     * A check box for boolean, a combo box for domain:Colours, domainvalues:a, b and (editable)
     * lookupfromdirectory:, a table for double pairs, double triplet and double triplets, and a
     * text field for the other types.
     */
    @Override
    public void generateGUI(String componentclass, AttributePanel componentpanel, JPanel parentpanel, String controlkeyqualifier)
    {
        JPanel row = new JPanel(new BorderLayout(5, 0));
        JLabel lbl = new JLabel(m_label);
        lbl.setToolTipText(m_description);
        lbl.setPreferredSize(new Dimension(170, 24));
        row.add(lbl, BorderLayout.WEST);
        Component control;
        Component shown;
        // The checks run in this order. Types are matched by prefix except boolean and
        // domain:Colours, so any type not listed falls through to a text field.
        if (m_type.equals("boolean"))
        {
            control = new JCheckBox();
            shown = control;
        }
        else if (m_type.equals("domain:Colours"))
        {
            control = new JComboBox(Colours.getColourLibraryNames());
            shown = control;
        }
        else if (m_type.startsWith("domainvalues:"))
        {
            // The list after the prefix is split at each comma and the whitespace after it, so
            // "domainvalues:a, b" gives the items "a" and "b".
            control = new JComboBox(m_type.substring("domainvalues:".length()).split(",\\s*"));
            shown = control;
        }
        else if (m_type.startsWith("lookupfromdirectory:"))
        {
            // Starts with no items. Because it is editable, a value can be typed that is not in
            // the list.
            JComboBox combobox = new JComboBox();
            combobox.setEditable(true);
            control = combobox;
            shown = control;
        }
        else if (m_type.startsWith("double pair") || m_type.startsWith("double triplet"))
        {
            // "double pair" gives two columns. Anything starting with "double triplet", including
            // "double triplets", gives three.
            int ncols = m_type.startsWith("double pair") ? 2 : 3;
            String[] headings = m_headings;
            if (headings == null)
            {
                // With no headings given, the columns are titled "1", "2" and, for triplets, "3".
                headings = new String[ncols];
                for (int i=0; i<ncols; i++){headings[i] = Integer.toString(i+1);}
            }
            JTable table = new JTable(new DefaultTableModel(headings, 0));
            // Ends any cell edit in progress when the table loses focus, so a value typed in a
            // cell is already in the model when another control, such as Update model, is clicked.
            table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
            // m_colwidths may be null or shorter than the column count. A longer array would ask
            // for a column that does not exist.
            for (int i=0; m_colwidths != null && i<m_colwidths.length; i++)
            {
                table.getColumnModel().getColumn(i).setPreferredWidth(m_colwidths[i]);
            }
            JScrollPane scrollpane = new JScrollPane(table);
            // Only the exact type "double triplet" gets the short 42-pixel viewport; the other
            // table types get 110 pixels.
            scrollpane.setPreferredSize(new Dimension(220, m_type.equals("double triplet") ? 42 : 110));
            // The table itself is registered and enabled, while the scroll pane around it is what
            // the row shows.
            control = table;
            shown = scrollpane;
        }
        else
        {
            control = new JTextField(10);
            shown = control;
        }
        control.setEnabled(m_enabled);
        row.add(shown, BorderLayout.CENTER);
        fixRowHeight(row);
        parentpanel.add(row);
        registerControl(componentclass, componentpanel, controlkeyqualifier + m_key, control);
    }
}
