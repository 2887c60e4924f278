/*
 * Shows one labelled text field per data source setting, each filled from the data source when the
 * dialog is built; nothing is written back until OK, when doOKAction copies the field texts into
 * the data source and then closes the dialog.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.DatabaseMessages;

import javax.swing.*;
import java.awt.GridLayout;

/**
 * Edits a data source's name, driver, URL, user and password; OK writes them to the data source.
 */
public class DataSourcePropertiesDialog extends DialogWrapper {
  private final LocalDataSource myDataSource;
  private final JTextField myName;
  private final JTextField myDriver;
  private final JTextField myUrl;
  private final JTextField myUser;
  private final JPasswordField myPassword;

  public DataSourcePropertiesDialog(LocalDataSource dataSource, Project project, boolean isNew) {
    super(project, true);
    myDataSource = dataSource;
    myName = new JTextField(dataSource.getName(), 30);
    myDriver = new JTextField(dataSource.getDriverClass(), 30);
    myUrl = new JTextField(dataSource.getUrl(), 30);
    myUser = new JTextField(dataSource.getUsername(), 30);
    myPassword = new JPasswordField(dataSource.getPassword(), 30);
    setTitle(DatabaseMessages.message("datasource.properties.title"));
    // The fields and title are set first because init builds the center panel from them.
    init();
  }

  protected JComponent createCenterPanel() {
    final JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
    // Labels and fields are paired by index; each label key is built from its entry, e.g. "url"
    // gives datasource.properties.url, and the two-column grid puts label and field side by side.
    final String[] labels = {"name", "driver", "url", "user", "password"};
    final JComponent[] fields = {myName, myDriver, myUrl, myUser, myPassword};
    for (int i = 0; i < labels.length; i++) {
      panel.add(new JLabel(DatabaseMessages.message("datasource.properties." + labels[i])));
      panel.add(fields[i]);
    }
    return panel;
  }

  protected void doOKAction() {
    myDataSource.setName(myName.getText().trim());
    myDataSource.setDriverClass(myDriver.getText().trim());
    myDataSource.setUrl(myUrl.getText().trim());
    // Name, driver and URL are trimmed, but user and password are kept as typed, so spaces there
    // stay part of the value.
    myDataSource.setUsername(myUser.getText());
    myDataSource.setPassword(new String(myPassword.getPassword()));
    super.doOKAction();
  }
}
