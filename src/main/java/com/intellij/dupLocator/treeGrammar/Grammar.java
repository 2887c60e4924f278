package com.intellij.dupLocator.treeGrammar;

import com.intellij.dupLocator._DupInfo;
import com.intellij.dupLocator.treeView.PsiTreeView;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.HashSet;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.jetbrains.annotations.NonNls;

public class Grammar {
    private final static Logger LOG = Logger.getInstance("#com.intellij.dupLocator.treeGrammar.Grammar");

    /**
     * Represents nonterminal of grammar, which can be derived
     * from child node of AST tree.
     */
    private final static Integer OPERAND_NT = new Integer(0);


    /**
     * Set of processed node roots.
     */
    private final HashSet<PsiElement> myRoots = new HashSet<PsiElement>();

    /**
     * Map whose keys are arrays of integers representing nonterminals
     * of child nodes, and values are accordingly corresponding sets of
     * rules with such left-hand patterns.
     */
    private final HashMap<Object, HashSet<TreeRule> > myRules = new HashMap<Object, HashSet<TreeRule> >();

    /**
     * Map: (nonterminal -> rule)
     */
    private final HashMap<Integer, TreeRule> myNT2Rules = new HashMap<Integer, TreeRule>();

    /**
     * Map storing graph heighs for each derived nonterminal:
     * (nonterminal -> pattern height).
     */
    private final HashMap<Integer, Integer> myHeights = new HashMap<Integer, Integer>();

    /**
     * Mapping storing structural densities (number of occurences within
     * processed nodes) of each existing nonterminal.
     */
    private final HashMap<Integer, Integer> myDensity = new HashMap<Integer, Integer>();

    /**
     * Labeling computed during parse of an input tree of nodes.
     */
    private final Labeling myLabeling = new Labeling();

    /**
     * Ordinal number of last created nonterminal.
     */
    private int myNTs;

    /**
     * View of analyzed tree.
     */
    private final PsiTreeView myView;

    /**
     * Rule and pattern generators
     */
    private final PatternFactory myFactory;

    /**
     * Debug print with carriage return at line end.
     *
     * @param s Message to be written to debug output.
     */
    private void println(@NonNls final String s) {
      if (LOG.isDebugEnabled()) {
          LOG.debug(s + "\n");
      }
    }

    /**
     * Debug print without carriage return at line end.
     *
     * @param s Message to be written to debug output.
     */
    private void print(@NonNls final String s) {
      if (LOG.isDebugEnabled()) {
          LOG.debug(s);
      }
    }

    /**
     * Arrays use identity equality, so label arrays are wrapped to make them usable as map keys
     * that compare by content, element by element and in order.
     */
    private Object createKey(final int[] data) {
      abstract class ArrayWrapper {
          abstract int[] get();
      }

      return new ArrayWrapper() {
        public int[] get() {
          return data;
        }

        public boolean equals(Object o) {
          if (o instanceof ArrayWrapper) {
              int[] other = ((ArrayWrapper) o).get();

              if (other.length == data.length) {
                  for (int i = 0; i < data.length; i++) {
                      if (data[i] != other[i]) {
                          return false;
                      }
                  }
                  return true;
              } else {
                  return false;
              }
          } else {
              return false;
          }

        }

        // Hash is order-insensitive while equals is order-sensitive; {1,2} and {2,1} both hash to
        // 8+16=24 but are different keys. An empty array hashes to 0.
        public int hashCode() {
          int sum = 0;

          for (int i = 0; i < data.length; i++) {
              sum += data[i] << 3;
          }

          return sum;
        }
      };
    }

    public Grammar(PsiTreeView view) {
      myView = view;

      myFactory = new PatternFactory(view);

      // OPERAND_NT needs a height so that labelNode can look up the height of every son label,
      // including 0.
      myHeights.put(OPERAND_NT, new Integer(0));

      myNTs = OPERAND_NT.intValue();
    }

    private void increaseDensity(final Integer nt) {
      Integer dns = myDensity.get(nt);

      if (dns == null) {
        myDensity.put(nt, new Integer(1));
      } else {
        myDensity.put(nt, new Integer(dns.intValue() + 1));
      }
    }

    private void addRule(final TreeRule rule) {
      println("Adding rule: " + rule);

      Object key = createKey(rule.getPattern().getLabels());

      HashSet<TreeRule>  rules = myRules.get(key);

      if (rules == null) {
        rules = new HashSet<TreeRule>();
        myRules.put(key, rules);
      }

      rules.add(rule);

      Integer derivedNT = new Integer(rule.getNT());

      // Only OPERAND_NT may be derived by more than one rule; for it the last added rule replaces
      // earlier ones in myNT2Rules.
      if (myNT2Rules.get(derivedNT) != null) {
        if (!derivedNT.equals(OPERAND_NT)) {
          LOG.error("Duplicate rule found for non-operand nonterminal.");
        }//end if
      }//end if

      myNT2Rules.put(derivedNT, rule);
    }//end private void addRule(TreeRule rule)

    private HashSet<TreeRule>  getRules(final int[] labels) {
      return myRules.get(createKey(labels));
    }//end private HashSet<TreeRule>   getRules(int[]labels)

    /**
     * Enumerates the cartesian product of the sons' label sets, one int[] per combination with one
     * entry per son. For label sets of sizes 2, 1 and 3 there are 2*1*3=6 combinations.
     */
    private Iterator iterator(final List<PsiElement> sons) {
      abstract class ExtendedIterator implements Iterator {
          /**
           * Returns current value of this iterator.
           * @return value of this iterator.
           */
          abstract Object get();
          /**
           * Resets iterator to the very beginning of iterations.
           */
          abstract void rewind();
      }

      final ExtendedIterator [] iterators = new ExtendedIterator [sons.size()];

      int iterations = 1;

      println("begin(iterator)");
      {
          println("  dimension: " + sons.size());

          for (int i = 0; i < sons.size(); i++) {
              PsiElement son = sons.get(i);

              final HashSet<Integer>  label = myLabeling.getLabel(son);

              if (label == null || label.size() == 0) {
                  LOG.error("No labels are derived for node " + son.getClass().getName());
              }

              // Every label set holds at least OPERAND_NT (see labelNode), so the product is at
              // least 1.
              iterations *= label.size();

              iterators[i] = new ExtendedIterator() {
                /**
                 * Iterator for this one-dimension.
                 */
                Iterator<Integer> myIterator = label.iterator();

                /**
                 * Cached current value.
                 */
                Object myValue = null;

                public void rewind() {
                  myIterator = label.iterator();
                  myValue = null;
                }

                // Lazily advances to the first value on first access, so an untouched dimension
                // reports its first label.
                public Object get() {
                  if (myValue == null) {
                      myValue = next();
                  }//end if

                  return myValue;
                }//end public Object get()

                public boolean hasNext() {
                  return myIterator.hasNext();
                }//end public boolean hasNext()

                public Object next() {
                  myValue = myIterator.next();

                  return myValue;
                }//end public Object next()

                public void remove() {
                  LOG.error("Remove is called for ExtendedIterator.");
                }//end public void remove()
              };

              print("  " + i + "={");

              {
                  Iterator<Integer>  j = label.iterator();
                  while (j.hasNext()) {
                      print(j.next().toString());

                      if (j.hasNext()) {
                          print(", ");
                      }
                  }
              }//end while

              println("}");
          }//end for (int i = 0; i < sons.size(); i++)

          println("  iterations to go: " + iterations);
      }//end block
      println("end(iterator)");

      /**
       * Resulting iterator.
       */
      return new Iterator() {

        private final int myLength = iterators.length;
        private int myPosition = 0;

        private final int[] myResult = new int[myLength];

        // More combinations remain while any single dimension still has unread labels.
        public boolean hasNext() {
          for (int i = 0; i < myLength; i++) {
              if (iterators[i].hasNext()) {
                  return true;
              }//end if
          }//end for i

          return false;
        }//end public boolean hasNext()

        /**
         * Rewinds prefix of iterators 0..i.
         * @param i Last rewinded iterator.
         * @param copy Whether to store the first value of each rewinded iterator.
         */
        private void rewind(int i, boolean copy) {
          // With copy set, each rewound dimension restarts at its first label and that label is
          // written into the result.
          for (int j = 0; j <= i; j++) {
              iterators[j].rewind();

              if (copy) {
                  myResult[j] = (Integer) iterators[j].next();
              }//end if
          }//end for j
        }//end private void rewind(int i, boolean copy)

        /**
         * Goes through the prefix of iterators 0..i
         *
         * @return false if it is impossible to proceed
         *         further, and true otherwise.
         */
        private boolean nextPrefix(final int i) {
          // Advances dimensions 0..i like an odometer: the lowest dimension moves first, and a
          // higher one advances only when everything below it is exhausted.
          if (i == 0) {
              if (iterators[0].hasNext()) {
                  myResult[0] = (Integer) iterators[0].next();

                  return true;
              } else {
                  return false;
              }//end if
          } else {
              if (!nextPrefix(i - 1)) {
                  if (iterators[i].hasNext()) {
                      rewind(i - 1, true);

                      myResult[i] = (Integer) iterators[i].next();

                      return true;
                  } else {
                      return false;
                  }
              } else {
                  myResult[i] = (Integer) iterators[i].get();

                  return true;
              }//end if
          }//end if
        }//end private boolean nextPrefix(final int i)

        /**
         * Returns next permutation of labels of given node sons.
         *
         * @return next permutation.
         */
        public Object next() {
          if (nextPrefix(myPosition)) {
              for (int i = myPosition + 1; i < myLength; i++) {
                  myResult[i] = (Integer) iterators[i].get();
              }

              // myResult is reused between calls, so a copy is returned to keep earlier
              // combinations intact for the caller.
              return myResult.clone();
          } else {
              rewind(myPosition, false);
              myPosition++;

              iterators[myPosition].next();

              return next();
          }//end if
        }//end public Object next()

        public void remove() {
          LOG.error("Remove is called for ExtendedIterator.");
        }//end public void remove()
      }; //end return new Iterator()
    }//end private Iterator iterator(List<PsiElement>  sons)

    /**
     * Calculates number of new nonterminal for node label.
     *
     */
    private int newNT() {
        // Pre-increment keeps 0 reserved for OPERAND_NT; the first derived nonterminal is 1.
        return ++myNTs;
    }//end private int newNT

    /**
     * Labels the subtree bottom-up: sons are labeled before their parent, because the parent's
     * combinations are read from the sons' labels.
     */
    private void labelNode(final PsiElement node) {
        println("Labeling node " + node.getClass().getName());

        /*
         * Label node sons first
         */
        List<PsiElement> sons = myView.getChildren(node);

        for (PsiElement son : sons) {
            labelNode(son);
        }

        /*
         * Now compose label for node.
         */
        final HashSet<Integer>  labels = new HashSet<Integer>();
        /*
         * Each node can be marked with operand non-terminal.
         */
        labels.add(OPERAND_NT);

        if (sons.isEmpty()) {
            /*
             * For empty nodes just lookup leafs (sons-less nodes) in
             * rules set. Construct new rule for leaf if needed.
             */
            boolean needNewRule = true;

            {
                // Leaf rules share one key, so a leaf reuses an existing nonterminal only when a
                // rule's pattern also matches its terminal.
                final HashSet<TreeRule> rules = getRules(PatternFactory.LEAF_SONS);

                if (rules != null) {
                  matchLeaf: {
                    for (TreeRule rule : rules) {
                      if (rule.getPattern().matchTerminal(node)) {
                        needNewRule = false;

                        Integer iNT = new Integer(rule.getNT());

                        labels.add(iNT);

                        increaseDensity(iNT);

                        break matchLeaf;
                      }//end if
                    }
                  }//end matchLeaf
                }//end if
            }//end block

            if (needNewRule) {
                final int NT = newNT();
                final Integer iNT = new Integer(NT);

                labels.add(iNT);

                increaseDensity(iNT);

                // Leaf nonterminals have height 0, the same as OPERAND_NT.
                myHeights.put(iNT, new Integer(0));

                addRule(new TreeRule(NT, myFactory.createLeafPattern(node)));
            }//end if (needNewRule) {
        } else {
            /*
             * For non-leaf nodes proceed as follows:
             *
             *   {
             *      generate all possible label combinations
             *      check whether such combination is present in set of rules
             *      add label
             *      create new rule otherwise
             *   }
             */

            for (Iterator allSonsLabels = iterator(sons); allSonsLabels.hasNext();) {
                    final int[] sonsLabels = (int[]) allSonsLabels.next();

                    print("iteration: ");
                    for (int i = 0; i < sonsLabels.length; i++)
                        print(sonsLabels[i] + ", ");
                    println("");

                    final HashSet<TreeRule>  rules = getRules(sonsLabels);
                    boolean needNewRule = true;

                    if (rules != null) {
                      matchNode: {
                        for (TreeRule rule : rules) {
                          if (rule.getPattern().matchTerminal(node)) {
                            needNewRule = false;
                            final Integer iNT = new Integer(rule.getNT());
                            labels.add(iNT);
                            increaseDensity(iNT);
                            break matchNode;
                          }//end if
                        }
                      }//end matchNode
                    }//end if

                    // Height of a new nonterminal is one more than the tallest son label;
                    // OPERAND_NT and leaves count as 0.
                    int maxSonHeight = 0;

                    for (int i = 0; i < sonsLabels.length; i++) {
                        maxSonHeight = Math.max(maxSonHeight, myHeights.get(new Integer(sonsLabels[i])).intValue());
                    }

                    // New rules are created only while the tallest son is below 6, so derived
                    // heights never exceed 6. Combinations over taller sons still reuse any
                    // existing rule that matches, but they add no new nonterminal.
                    if (needNewRule && maxSonHeight < 6) {
                        final int NT = newNT();
                        final Integer iNT = new Integer(NT);

                        labels.add(iNT);
                        increaseDensity(iNT);
                        myHeights.put(iNT, new Integer(maxSonHeight + 1));
                        addRule(new TreeRule(NT, myFactory.createNodePattern(node, sonsLabels)));
                    } else {
                        if (LOG.isDebugEnabled()) {
                          LOG.debug("Rule dropped :(");
                        }//end if
                    }//end if
                }//end for allSonsLabels.hasNext()
        }//end if

        myLabeling.addLabel(node, labels);
    }//end private void labelNode(PsiElement node)

    /*===================== EXTERNAL INTERFACE ======================*/

    public String toString() {
        final StringBuffer buf = new StringBuffer();

        for (Iterator<Map.Entry<Object, HashSet<TreeRule> > > i = myRules.entrySet().iterator(); i.hasNext();) {
          final Iterator<TreeRule>  j = i.next().getValue().iterator();

          while (j.hasNext()) {
            final TreeRule rule = j.next();
            buf.append(rule.toString());
            buf.append("\n");
          }//end while
        }//end for i

        return buf.toString();
    }//end public String toString()

    /**
     * Makes parse of given node subtree and updates
     * grammar labelling correspondingly.
     *
     * @param node Root node for grammar update.
     */
    public void append(PsiElement node) {
        // Roots are kept in a set, so the occurrence search visits each root once. Appending the
        // same root again still relabels it and raises densities a second time.
        myRoots.add(node);
        labelNode(node);
    }//end public void append(PsiElement node)

    public _DupInfo getInfo() {
      return new _DupInfo() {
        public TreeSet<Integer> getPatterns() {
          TreeSet<Integer>  set =
                  new TreeSet<Integer>(new Comparator<Integer>() {
                // Orders by height descending, then by nonterminal descending. Distinct
                // nonterminals never compare equal, so no pattern is lost from the TreeSet. For
                // example, nonterminals 5 and 7 with height 2 sort as 7 then 5, ahead of any
                // height-1 pattern.
                public int compare(Integer x, Integer y) {
                  final int dist = getHeight(y) -
                                   getHeight(x);


                  return dist == 0 ? y.intValue() - x.intValue() : dist;
                }
              });

          // Starts at 1 because 0 is OPERAND_NT, which is not reported as a pattern.
          for (int i = 1; i <= myNTs; i++) {
            final Integer iNT = new Integer(i);
            final Integer height = myHeights.get(iNT);
            final Integer density = myDensity.get(iNT);

            if (height == null ||
              density == null) {
              LOG.error("Either height or density of " +
                "nonterminal turned out to be null :(");
            }//end if

            // Only composite patterns (height above 0, so not leaves) that occur more than once
            // are reported as duplicates.
            if (height.intValue() > 0 &&
              density.intValue() > 1) {
              set.add(iNT);
            }//end if
          }//end for i

          return set;
        }//end public TreeSet<Integer> getPatterns()

        public int getHeight(Integer pattern) {
          return myHeights.get(pattern).intValue();
        }//end public int getHeight(Integer pattern)

        public int getDensity(Integer pattern) {
          return myDensity.get(pattern).intValue();
        }//end public int getDensity(Integer pattern)

        private void findLabel(PsiElement root,
                               Integer pattern,
                               HashSet<PsiElement> set) {
          // Nodes outside the labeled subtrees have no label set, which is why null is tolerated
          // here.
          final HashSet<Integer>  labels = myLabeling.getLabel(root);
          final List<PsiElement> sons = myView.getChildren(root);

          if (labels != null && labels.contains(pattern)) {
            set.add(root);
          }//end if

          // Sons are searched even when the parent matches, so nested occurrences of the same
          // pattern are all collected.
          for(PsiElement son:sons) {
            findLabel(son,
              pattern, set);
          }
        }//end private void findLabel(PsiElement root,
        // Integer pattern, HashSet<PsiElement> set)

        public HashSet<PsiElement> getOccurencies(Integer pattern) {
          final HashSet<PsiElement> set = new HashSet<PsiElement>();

          for (Iterator<PsiElement> i = myRoots.iterator(); i.hasNext();) {
            findLabel(i.next(), pattern, set);
          }//end for i

          return set;
        }//end public HashSet<PsiElement> getOccurencies(Integer pattern)

        private void constructString(Integer pattern, StringBuffer buf) {
          // OPERAND_NT stands for any subtree and is rendered as "*".
          if (pattern.intValue() == 0) {
            buf.append("*");

            return;
          }//end if

          final TreeRule rule = myNT2Rules.get(pattern);
          final TreePattern patt = rule.getPattern();

          buf.append(patt.getTerminal().toString());

          final int[] labels = patt.getLabels();

          // Leaf patterns have no labels and print as the bare terminal; other patterns print
          // their sons recursively in parentheses, for example "T(*, U)".
          if (labels.length > 0) {
            buf.append("(");

            for (int i = 0; i < labels.length; i++) {
              constructString(new Integer(labels[i]), buf);

              if (i < labels.length - 1) {
                buf.append(", ");
              }//end if
            }//end for i

            buf.append(")");
          }//end if
        }//end private void constructString(Integer pattern, StringBuffer buf)

        public String toString(Integer pattern) {
          final StringBuffer buf = new StringBuffer();

          constructString(pattern, buf);

          return buf.toString();
        }//end public String toString(Integer pattern)
      };
    }//end public _DupInfo getInfo()

}//end class Grammar
