/*
 * Named path node data for a vector object. The copy constructor and setPathData copy nodes with
 * PathUtils.copyNodes. setPathData instead writes into the existing nodes when
 * PathUtils.isCompatible accepts the new ones.
 */
package unnamed;

public abstract class PathDataBase extends VectorObject {
   public PathNode[] pathData = null;
   public String pathName;
   public int version = 0;

   public PathDataBase() {
   }

   public PathDataBase(PathDataBase source) {
      // version is not copied and stays at its initial 0.
      this.pathName = source.pathName;
      this.pathData = PathUtils.copyNodes(source.pathData);
   }

   public PathNode[] getPathData() {
      return this.pathData;
   }

   public String getPathName() {
      return this.pathName;
   }

   public void setPathData(PathNode[] nodes) {
      if (!PathUtils.isCompatible(this.pathData, nodes)) {
         this.pathData = PathUtils.copyNodes(nodes);
      } else {
         // Same structure: copy the values in place
         PathNode[] current = this.pathData;

         // Loop bounds come from nodes, so this branch relies on compatible arrays having matching
         // node counts and param lengths.
         for(int i = 0; i < nodes.length; ++i) {
            current[i].type = nodes[i].type;

            int j;
            for(j = 0; j < nodes[i].params.length; ++j) {
               current[i].params[j] = nodes[i].params[j];
            }
         }
      }

   }
}
