/*
 * Gives each new component a default name that no component of its class has yet, and records the
 * names that components are given.
 */
package commonutilities;

import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ComponentNameServer
{
    JModelPanel m_modelbuilder;
    Hashtable<String, HashSet<String>> m_names = new Hashtable<String, HashSet<String>>();
    Hashtable<String, Integer> m_namecounts = new Hashtable<String, Integer>();
    HashSet<JTextField> m_namefields = new HashSet<JTextField>();

    public ComponentNameServer(JModelPanel modelbuilder)
    {
        m_modelbuilder = modelbuilder;
    }

    HashSet<String> getClassNames(String componentclass)
    {
        if (!m_names.containsKey(componentclass)){m_names.put(componentclass, new HashSet<String>());}
        return m_names.get(componentclass);
    }

    /**
     * Returns "Class n", where n counts up per class and skips every name already recorded.
     */
    public String getNewDefaultName(String componentclass)
    {
        HashSet<String> names = getClassNames(componentclass);
        int count = m_namecounts.containsKey(componentclass) ? m_namecounts.get(componentclass) : 0;
        String name;
        do
        {
            count = count + 1;
            name = componentclass + " " + count;
        }
        while (names.contains(name));
        m_namecounts.put(componentclass, count);
        names.add(name);
        return name;
    }

    /**
     * Records the name and has any later typing in the name field mark the name as modified, so
     * that setName relabels the component's tree node.
     */
    public void addName(String componentclass, String name, JTextField txtfield)
    {
        getClassNames(componentclass).add(name);
        if (m_namefields.add(txtfield))
        {
            txtfield.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent e){nameEdited();}
                public void removeUpdate(DocumentEvent e){nameEdited();}
                public void changedUpdate(DocumentEvent e){nameEdited();}
            });
        }
    }

    void nameEdited()
    {
        if (!m_modelbuilder.m_isLoadingGUI){m_modelbuilder.m_modifiedName = true;}
    }
}
