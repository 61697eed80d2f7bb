/*
 * Holds list screen state in four MutableLiveData objects, each also reachable under a second
 * field name.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ListViewModel extends ViewModel {
   public final MutableLiveData pageNumber;
   public final MutableLiveData errorMessage;
   public final MutableLiveData loadedItems;
   public final MutableLiveData loading;
   public final MutableLiveData pageNumberData;
   public final MutableLiveData errorMessageData;
   public final MutableLiveData loadedItemsData;
   public final MutableLiveData loadingData;

   public ListViewModel() {
      // Page number starts at 0 and loading at false; errorMessage and loadedItems start with no
      // value.
      this.pageNumber = new MutableLiveData(0);
      this.errorMessage = new MutableLiveData();
      this.loadedItems = new MutableLiveData();
      this.loading = new MutableLiveData(false);
      // The *Data fields are the same objects, not copies, so a value set through either field
      // reaches observers of both.
      this.pageNumberData = this.pageNumber;
      this.errorMessageData = this.errorMessage;
      this.loadedItemsData = this.loadedItems;
      this.loadingData = this.loading;
   }
}
