/*
 * A selection between cases: a combo box of the case names, above the attributes of the chosen
 * case.
 */
package norravio;

import commonutilities.AttributePanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds a labelled combo box of case names above a card stack that holds one panel per case, and
 * shows the chosen case's card when the selection changes. The controls in each case's groups are
 * keyed with the selection key, "_" and the case number added to the qualifier. The combo box
 * itself is registered under the qualifier plus the selection key. Cases must be added before
 * generateGUI is called, because it reads them only once.
 */
public class AttributeSpecSelection extends AttributeSpec
{
    public ArrayList<AttributeSpecCase> m_cases = new ArrayList<AttributeSpecCase>();

    public AttributeSpecSelection(AttributeGUIServer attributeguiserver, String key, String label, String unused1, String unused2)
    {
        m_attributeguiserver = attributeguiserver;
        m_key = key;
        m_label = label;
    }

    public void addCase(AttributeSpecCase ascase)
    {
        m_cases.add(ascase);
    }

    /**
     * The controls of case n (from 1) are keyed by the selection key, "_", n and their own key.
     */
    @Override
    public void generateGUI(String componentclass, AttributePanel componentpanel, JPanel parentpanel, String controlkeyqualifier)
    {
        JPanel row = new JPanel(new BorderLayout(5, 0));
        JLabel lbl = new JLabel(m_label);
        lbl.setPreferredSize(new Dimension(170, 24));
        row.add(lbl, BorderLayout.WEST);
        final JComboBox combobox = new JComboBox();
        row.add(combobox, BorderLayout.CENTER);
        fixRowHeight(row);
        parentpanel.add(row);

        final JPanel casestack = new JPanel(new CardLayout());
        // Worked example: with an empty qualifier and key "stemtype", case i=0 passes the
        // qualifier "stemtype_1", so that case's "stemrakeangle" control is keyed
        // "stemtype_1stemrakeangle".
        for (int i = 0; i < m_cases.size(); i++)
        {
            AttributeSpecCase ascase = m_cases.get(i);
            JPanel casepanel = new JPanel();
            casepanel.setLayout(new BoxLayout(casepanel, BoxLayout.Y_AXIS));
            for (AttributeGroupSpec ags : ascase.m_attributegroupspecs)
            {
                ags.generateGUI(componentclass, componentpanel, casepanel, controlkeyqualifier + m_key + "_" + (i+1));
            }
            // The card is named by the case name, and the listener looks the card up by that same
            // name.
            casestack.add(casepanel, ascase.m_name);
            // The first item added becomes selected, and CardLayout shows the first card added, so
            // the combo box and the stack start on the same case. The listener is attached after
            // this loop, so these additions fire nothing.
            combobox.addItem(ascase.m_name);
        }
        combobox.addActionListener(new ActionListener()
        {
            // Only switches the visible card; the values in the other cases' controls stay as they
            // are.
            public void actionPerformed(ActionEvent e)
            {
                ((CardLayout) casestack.getLayout()).show(casestack, (String) combobox.getSelectedItem());
            }
        });
        casestack.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        parentpanel.add(casestack);
        registerControl(componentclass, componentpanel, controlkeyqualifier + m_key, combobox);
    }
}
