/*
 * Walks a file tree from a configured start, one File per step, using a stack of per-directory
 * nodes. A directory start gets a node built for the walk direction, a plain file gets a single
 * leaf, and anything else ends iteration at once. computeNext drives the stack, descending into
 * subdirectories and popping exhausted nodes.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;

public final class FileTreeIterator extends AbstractIterator<File> {
  public final ArrayDeque<FileNode> stack = new ArrayDeque<FileNode>();
  public final FileWalkConfig config;

  public FileTreeIterator(final FileWalkConfig config) {
    this.config = config;
    File start = (File) config.start;
    // A start that is neither a directory nor a file, such as a path that does not exist, leaves
    // the stack empty.
    if (((File)start).isDirectory()) {
      stack.push(this.createNode((File)start));
    } else if (((File)start).isFile()) {
      stack.push(new FileLeaf((File)start));
    } else {
      // 2: no more elements
      this.state = 2;
    }
  }

  @Override
  public final void computeNext() {
    File nextFile = null;
    File rootDir;
    FileNode topNode;
    File file;
    // Each pass asks the top node for its next entry; the loop ends when a file is found to return
    // or the stack is empty.
    while (true) {
      topNode = stack.peek();
      if (topNode == null) break;

      file = topNode.step();
      rootDir = topNode.dir;
      // A null step means this node has no entries left, so it is popped and the node beneath
      // resumes.
      if (file == null) {
        stack.pop();
      } else if (file.equals(rootDir)) {
        nextFile = file;
        break;
      } else if (file.isDirectory() && stack.size() < Integer.MAX_VALUE) {
        stack.push(createNode(file));
      } else {
        nextFile = file;
        break;
      }
    }

    if (nextFile != null) {
      next = nextFile;
      // 1: next element ready
      state = 1;
    } else {
      // 2: no more elements
      state = 2;
    }
  }

  public final DirectoryNode createNode(final File dir) {
    // Ordinal 0 picks TopDownNode and ordinal 1 picks BottomUpNode; any other direction goes to
    // Errors.fail.
    switch (((WalkDirection) config.direction).ordinal()) {
      case 0: {
        return new TopDownNode(dir);
      }
      case 1: {
        return new BottomUpNode(dir);
      }
      default: {
        Errors.fail();
        return null;
      }
    }
  }
}
