/*
 * Builds the update policies offered for a run configuration and fills combo boxes with them.
 * getPolicies decides which policies a model allows, updatePolicyCombobox refills a combo box
 * keeping its selection when still allowed, and setupPolicyCombobox installs a renderer showing
 * null as do nothing before the first fill. findPolicy maps a stored id back to one of the four
 * shared policy objects.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.run.configuration.CommonModel;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdatingRunningApplicationUtil {
  public static final String UPDATE_RESOURCES_ID = "UpdateResources";
  private static final UpdatingPolicy UPDATE_RESOURCES = new UpdatingPolicy(UPDATE_RESOURCES_ID, J2EEBundle.message("update.policy.update.resources"));
  private static final UpdatingPolicy REDEPLOY = new UpdatingPolicy("Redeploy", J2EEBundle.message("update.policy.redeploy"));
  private static final UpdatingPolicy RESTART_SERVER = new UpdatingPolicy("RestartServer", J2EEBundle.message("update.policy.restart.server"));

  private UpdatingRunningApplicationUtil() {
  }

  /** Updating on frame deactivation is offered for local servers only; restarting the server likewise. */
  private static List<UpdatingPolicy> getPolicies(CommonModel model, boolean onFrameDeactivation) {
    List<UpdatingPolicy> policies = new ArrayList<UpdatingPolicy>();
    // E.g. a remote model on frame deactivation gets an empty list, which updatePolicyCombobox
    // reports as false.
    if (onFrameDeactivation && !model.isLocal()) return policies;
    policies.add(UPDATE_RESOURCES);
    policies.add(ReloadClassesAndResourcesUpdatingPolicy.getInstance());
    // For the Update action a local model gets four policies (update resources, reload classes and
    // resources, redeploy, restart server), a remote one three.
    if (!onFrameDeactivation) {
      policies.add(REDEPLOY);
      if (model.isLocal()) policies.add(RESTART_SERVER);
    }
    return policies;
  }

  public static void setupPolicyCombobox(JComboBox comboBox, CommonModel model, boolean onFrameDeactivation) {
    comboBox.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
        return super.getListCellRendererComponent(list, value == null ? J2EEBundle.message("update.policy.do.nothing") : value, index, selected, focus);
      }
    });
    updatePolicyCombobox(comboBox, model, onFrameDeactivation);
  }

  /** Fills the combo box with the policies the model allows ("do nothing" first on frame deactivation); false if there are none. */
  @SuppressWarnings("unchecked")
  public static boolean updatePolicyCombobox(JComboBox comboBox, CommonModel model, boolean onFrameDeactivation) {
    Object selected = comboBox.getSelectedItem();
    List<UpdatingPolicy> policies = getPolicies(model, onFrameDeactivation);
    comboBox.removeAllItems();
    // The null item is the do-nothing choice, added only when there are policies to choose from.
    if (onFrameDeactivation && !policies.isEmpty()) comboBox.addItem(null);
    for (UpdatingPolicy policy : policies) comboBox.addItem(policy);
    // The old selection survives if still offered; contains uses equals, which is identity here
    // since UpdatingPolicy does not override it. Otherwise frame deactivation selects do nothing
    // and the Update action the first policy, update resources.
    comboBox.setSelectedItem(policies.contains(selected) ? selected : onFrameDeactivation || policies.isEmpty() ? null : policies.get(0));
    return !policies.isEmpty();
  }

  public static UpdatingPolicy findPolicy(String id) {
    // A linear scan over the four policies; an unknown or null id gives null.
    for (UpdatingPolicy policy : Arrays.asList(UPDATE_RESOURCES, ReloadClassesAndResourcesUpdatingPolicy.getInstance(), REDEPLOY, RESTART_SERVER)) {
      if (policy.getId().equals(id)) return policy;
    }
    return null;
  }
}
