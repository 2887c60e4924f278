// Stand-in for the host IDE's Java process parameters (starts a real child JVM): only the members this project calls.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.PathsList;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class SimpleJavaParameters {
  private final ParametersList myVMParameters = new ParametersList();
  private final ParametersList myProgramParameters = new ParametersList();
  private final PathsList myClassPath = new PathsList();
  private Charset myCharset;
  private Sdk myJdk;
  private String myWorkingDirectory;
  private String myMainClass;

  public void setCharset(Charset charset) {
    myCharset = charset;
  }

  public ParametersList getVMParametersList() {
    return myVMParameters;
  }

  public ParametersList getProgramParametersList() {
    return myProgramParameters;
  }

  public PathsList getClassPath() {
    return myClassPath;
  }

  public void setJdk(Sdk jdk) {
    myJdk = jdk;
  }

  public void setWorkingDirectory(String workingDirectory) {
    myWorkingDirectory = workingDirectory;
  }

  public void setMainClass(String mainClass) {
    myMainClass = mainClass;
  }

  /**
   * Ignored in this stub, so the full class path always goes on the command line; the IDE can move
   * a long class path off it.
   */
  public void setUseDynamicClasspath(boolean useDynamicClasspath) {
  }

  /** java [vm parameters] -cp <class path> <main class> [program parameters] */
  public List<String> toCommandLine() {
    List<String> command = new ArrayList<String>();
    command.add(new File(myJdk.getHomePath(), "bin" + File.separator + "java").getPath());
    command.addAll(myVMParameters.getList());
    if (myCharset != null) command.add("-Dfile.encoding=" + myCharset.name());
    command.add("-cp");
    command.add(myClassPath.getPathsString());
    command.add(myMainClass);
    command.addAll(myProgramParameters.getList());
    return command;
  }

  public OSProcessHandler createOSProcessHandler() throws ExecutionException {
    List<String> command = toCommandLine();
    ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
    // A missing working directory is skipped here, so the child starts in the current directory;
    // the IDE fails the start instead.
    if (myWorkingDirectory != null && new File(myWorkingDirectory).isDirectory()) builder.directory(new File(myWorkingDirectory));
    try {
      return new OSProcessHandler(builder.start(), String.join(" ", command));
    }
    catch (IOException e) {
      throw new ExecutionException(e);
    }
  }
}
