/*
 * The editor of one stern-wheel paddle steamer model: the model tree on the left with the Copy,
 * Paste and Delete buttons, the 2D plan view and the dynamic view in the middle, and the attribute
 * panel of the selected component on the right. Each component gets its own attribute panel,
 * generated from its class's spec by AttributeGUIServer, in one CardLayout stack.
 */
package norravio;

import commonutilities.AttributePanel;
import commonutilities.BuilderComponent;
import commonutilities.ComponentNameServer;
import commonutilities.JModelPanel;
import commonutilities.JPanel2D;
import commonutilities.ModelLoader;
import commonutilities.TransformData;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.IdentityHashMap;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Builds the editor window and drives it. The constructor creates the servers, lays out the tree,
 * the views and the attribute stack, reads the panel specs and makes a default model. refreshTree
 * rebuilds the tree from the model's getSubcomponents and creates each component's attribute panel
 * once. Selecting a tree node shows that component's panel through selectInEditor, and updateModel
 * writes the panel back into the component. The Copy, Paste and Delete buttons pass the selected
 * component to the class server and then rebuild the tree. m_nodecomponents maps each tree node to
 * its component and is refilled on every rebuild.
 */
public class SternWheelerPaddleSteamerBuilder extends JModelPanel
{
    /**
     * Root of the model; the tree, the draw list and every rebuild start here.
     */
    public SternWheelerPaddleSteamer m_sternwheelerpaddlesteamer;
    /** The dynamic view's transform: only its scale, as no 3D renderer is part of this program. */
    public TransformData m_objTransform3DDynamic = new TransformData();
    public DynamicPanel m_dynamicpanel;
    /**
     * Set by Copy to the selected component itself and read by Paste.
     */
    public BuilderComponent m_copiedcomponent;
    AttributeGUIServer m_attributeguiserver;
    Hashtable<String, AttributePanelSpec> m_attributepanelspecs = new Hashtable<String, AttributePanelSpec>();
    /**
     * Keyed by tree node, so a selected node, or a node's parent, leads back to its component.
     */
    IdentityHashMap<Object, BuilderComponent> m_nodecomponents = new IdentityHashMap<Object, BuilderComponent>();
    /**
     * Counts the panels created so far, which gives each panel a unique card name.
     */
    int m_panelcount = 0;

    /**
     * Order matters. The class server must exist before any component is constructed, because
     * constructors register with it. The specs need m_panelComponentAttributes, which buildLayout
     * creates, and refreshTree needs both the specs and the model. The root ends up selected, so
     * its panel shows first.
     */
    public SternWheelerPaddleSteamerBuilder(String projectdirectory)
    {
        m_projectDirectory = projectdirectory;
        m_componentclassserver = new ModelComponentClassServer(this);
        m_componentnameserver = new ComponentNameServer(this);
        m_modelloader = new ModelLoader(this);
        buildLayout();
        m_attributeguiserver = new AttributeGUIServer(this);
        for (AttributePanelSpec aps : m_attributeguiserver.getPanelSpecs(m_panelComponentAttributes))
        {
            m_attributepanelspecs.put(aps.m_classname, aps);
        }
        m_sternwheelerpaddlesteamer = new SternWheelerPaddleSteamer(this);
        m_sternwheelerpaddlesteamer.m_projectdirectory = projectdirectory;
        m_sternwheelerpaddlesteamer.initialiseFromDefaults();
        refreshTree(m_sternwheelerpaddlesteamer);
    }

    void buildLayout()
    {
        setLayout(new BorderLayout());
        // Starts with an empty root; refreshTree sets the real one.
        m_modelTree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));
        m_modelTree.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                TreePath path = m_modelTree.getSelectionPath();
                // A reload of the tree, as setName makes, passes through an empty selection and
                // then reselects the same component, whose panel must then keep what was typed.
                if (path == null){return;}
                BuilderComponent comp = m_nodecomponents.get(path.getLastPathComponent());
                // Only a change of component reloads the panel.
                if (comp != null && comp != m_selectedcomponent){selectInEditor(comp);}
            }
        });
        JPanel treepanel = new JPanel(new BorderLayout());
        JScrollPane treescroll = new JScrollPane(m_modelTree);
        treescroll.setPreferredSize(new Dimension(280, 600));
        treepanel.add(treescroll, BorderLayout.CENTER);
        JPanel buttonpanel = new JPanel(new GridLayout(1, 3));
        addButton(buttonpanel, "Copy");
        addButton(buttonpanel, "Paste");
        addButton(buttonpanel, "Delete");
        treepanel.add(buttonpanel, BorderLayout.SOUTH);
        add(treepanel, BorderLayout.WEST);

        m_panel2D = new JPanel2D(this);
        m_panel2D.m_mag = 1.6;
        // The panel is made focusable and takes focus on a click, so key input reaches it.
        m_dynamicpanel = new DynamicPanel(this)
        {
            {
                setFocusable(true);
                addMouseListener(new MouseAdapter()
                {
                    public void mousePressed(MouseEvent e){requestFocusInWindow();}
                });
            }

            @Override
            protected void paintComponent(Graphics g)
            {
                super.paintComponent(g);
                ArrayList<BuilderComponent> draw2Dlist = new ArrayList<BuilderComponent>();
                getDraw2DList(draw2Dlist);
                // The 2D panel's magnification times the dynamic scale, e.g. a scale of 1.25 gives
                // 2.0.
                double mag = 1.6*m_objTransform3DDynamic.m_scale;
                for (BuilderComponent comp : draw2Dlist)
                {
                    // Every component is drawn with centre x 80, no image and no UTM registration.
                    comp.drawGeometry2D((Graphics2D) g, getHeight(), getWidth(), mag, 80.0, 0.0, 0.0, 0.0, 0, 0, false, null);
                }
                g.drawString(String.format("Scale %.3f (arrow keys zoom)", m_objTransform3DDynamic.m_scale), 10, 20);
            }
        };
        JTabbedPane views = new JTabbedPane();
        views.addTab("2D", m_panel2D);
        views.addTab("Dynamic", m_dynamicpanel);
        m_panel2DEditStack = new JPanel(new CardLayout());
        // This card name must match the one that selectComponent shows.
        m_panel2DEditStack.add(new JPanel(), "STACK: Nothing selected");
        JPanel viewpanel = new JPanel(new BorderLayout());
        viewpanel.add(views, BorderLayout.CENTER);
        viewpanel.add(m_panel2DEditStack, BorderLayout.SOUTH);
        add(viewpanel, BorderLayout.CENTER);

        // Sized to the card shown, so that a narrow panel is not stretched to the widest one.
        m_panelComponentAttributes = new JPanel(new CardLayout()
        {
            @Override
            public Dimension preferredLayoutSize(Container parent)
            {
                for (Component card : parent.getComponents())
                {
                    // CardLayout keeps only the shown card visible, so that card's size is used.
                    // With no visible card, the usual size of the largest card applies.
                    if (card.isVisible()){return card.getPreferredSize();}
                }
                return super.preferredLayoutSize(parent);
            }
        });
        m_panelComponentAttributes.add(new JPanel(), "PANEL: Nothing selected");
        m_scrollPanelComponentAttributes = new JScrollPane(m_panelComponentAttributes);
        m_scrollPanelComponentAttributes.setPreferredSize(new Dimension(560, 600));
        add(m_scrollPanelComponentAttributes, BorderLayout.EAST);
    }

    void addButton(JPanel buttonpanel, final String command)
    {
        JButton btn = new JButton(command);
        btn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Any command other than Copy or Paste deletes.
                if (command.equals("Copy")){copyComponent();}
                else if (command.equals("Paste")){pasteComponent();}
                else {deleteComponent();}
            }
        });
        buttonpanel.add(btn);
    }

    /**
     * Shows the component's attribute panel filled with its values, and marks it selected.
     */
    void selectInEditor(BuilderComponent comp)
    {
        // Clearing the old flag first means at most one component is marked selected.
        if (m_selectedcomponent != null){m_selectedcomponent.m_isselected = false;}
        m_selectedcomponent = comp;
        comp.selectComponent();
        // Held true while updateGUI fills the controls and cleared afterwards.
        m_isLoadingGUI = true;
        comp.updateGUI();
        m_isLoadingGUI = false;
        // With this false, a later setName stores the name but leaves the tree as it is.
        m_modifiedName = false;
        comp.m_isselected = true;
        repaint();
    }

    /**
     * Rebuilds the tree from the model, giving each component that has none its own attribute
     * panel, and selects selectcomponent.
     */
    public void refreshTree(BuilderComponent selectcomponent)
    {
        // Both lookups are rebuilt from scratch, so nodes of the previous tree no longer map to
        // components.
        m_nodecomponents.clear();
        m_treelookup.clear();
        DefaultMutableTreeNode root = createTreeNode(m_sternwheelerpaddlesteamer);
        ((DefaultTreeModel) m_modelTree.getModel()).setRoot(root);
        // getRowCount grows as rows expand, so every level ends up open.
        for (int i=0; i<m_modelTree.getRowCount(); i++)
        {
            m_modelTree.expandRow(i);
        }
        // Cleared before selecting, so the listener sees a different component and reloads the
        // panel even when the same one is reselected.
        m_selectedcomponent = null;
        // With no component, or a component without a node, nothing is selected.
        if (selectcomponent != null && selectcomponent.m_ptreenode != null)
        {
            TreePath path = new TreePath(selectcomponent.m_ptreenode.getPath());
            m_modelTree.scrollPathToVisible(path);
            m_modelTree.setSelectionPath(path);
        }
        repaint();
    }

    DefaultMutableTreeNode createTreeNode(BuilderComponent comp)
    {
        // Same label form as setName uses, e.g. a Hull named aft gives "Hull [aft]".
        String nodename = comp.getClass().getSimpleName() + " [" + comp.m_name + "]";
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodename);
        comp.m_ptreenode = node;
        m_nodecomponents.put(node, comp);
        m_treelookup.put(nodename, comp);
        // A panel is made once per component and kept across rebuilds, since m_panelname stays
        // set.
        if (comp.m_panelname == null){createAttributePanel(comp);}
        ArrayList<BuilderComponent> subcomponents = new ArrayList<BuilderComponent>();
        comp.getSubcomponents(subcomponents);
        for (BuilderComponent subcomponent : subcomponents)
        {
            // Depth first, so children appear in getSubcomponents order.
            node.add(createTreeNode(subcomponent));
        }
        return node;
    }

    void createAttributePanel(BuilderComponent comp)
    {
        // Set before generateGUIPanel, which receives only the spec.
        AttributeGUIServer.m_targetcomponent = comp;
        // Specs are found by simple class name; a class without a spec gets null here.
        AttributePanel panel = m_attributeguiserver.generateGUIPanel(m_attributepanelspecs.get(comp.getClass().getSimpleName()));
        m_panelcount = m_panelcount + 1;
        // Names run "PANEL: 1", "PANEL: 2" and so on, so each card name is unique.
        comp.m_panelname = "PANEL: " + m_panelcount;
        m_panelComponentAttributes.add(panel, comp.m_panelname);
        // The new panel gets its domains and values at once, with the loading flag held during
        // updateGUI.
        comp.refreshDomains();
        m_isLoadingGUI = true;
        comp.updateGUI();
        m_isLoadingGUI = false;
    }

    @Override
    public void updateModel()
    {
        // With nothing selected there is nothing to save.
        if (m_selectedcomponent == null){return;}
        m_selectedcomponent.saveFromGUI();
        m_modifiedName = false;
        repaint();
    }

    @Override
    public void getDraw2DList(ArrayList<BuilderComponent> draw2Dlist)
    {
        // The root is included only when its level is above -1, and its constructor sets -1.
        if (m_sternwheelerpaddlesteamer.m_level2D > -1){draw2Dlist.add(m_sternwheelerpaddlesteamer);}
        m_sternwheelerpaddlesteamer.getDraw2DList(draw2Dlist);
    }

    public void copyComponent()
    {
        // Stores a reference only; with nothing selected it stores null, and Paste then does
        // nothing.
        m_copiedcomponent = m_selectedcomponent;
    }

    /**
     * Pastes a copy of the copied component under the selected one, as the class server's rules
     * allow, and shows the result in the tree.
     */
    public void pasteComponent()
    {
        if (m_copiedcomponent == null || m_selectedcomponent == null){return;}
        // Kept because refreshTree clears the selection; the target is reselected after the
        // rebuild.
        BuilderComponent target = m_selectedcomponent;
        ((ModelComponentClassServer) m_componentclassserver).pasteComponent(target, m_copiedcomponent);
        refreshTree(target);
    }

    /**
     * Detaches the selected component from its parent and selects the parent.
     */
    public void deleteComponent()
    {
        if (m_selectedcomponent == null){return;}
        // The parent is found before deletion, while the node is still in the old tree. For the
        // root the parent is null, the map gives null, and refreshTree then selects nothing.
        BuilderComponent parent = m_nodecomponents.get(m_selectedcomponent.m_ptreenode.getParent());
        ((ModelComponentClassServer) m_componentclassserver).deleteComponent(m_selectedcomponent);
        refreshTree(parent);
    }

    public void incScaleDynamic(TransformData transform, double factor)
    {
        // E.g. a scale of 1.0 and a factor of 1.25 give 1.25, and decScaleDynamic with the same
        // factor returns it to 1.0.
        transform.m_scale = transform.m_scale*factor;
        m_dynamicpanel.repaint();
    }

    public void decScaleDynamic(TransformData transform, double factor)
    {
        // The inverse of incScaleDynamic: a scale of 2.0 with a factor of 1.25 gives 1.6.
        transform.m_scale = transform.m_scale/factor;
        m_dynamicpanel.repaint();
    }
}
