/*
 * Bundles four unrelated helpers behind one abstract base, chosen by the constructor used and
 * recorded in kind. Kind 0 registers a broadcast receiver on a ContextHolder's context. Kind 1
 * caches menu-item wrappers for a Context. Kind 2 holds two SparseIntArrays next to row-packing
 * arithmetic over getItemSize. Kind 3 is a text carrying name=value parameters. The untyped fields
 * target and data are shared by every form and cast to whatever that form stored, so methods that
 * cast them expect an instance built by the matching constructor; register and unregister pair up
 * around the receiver kept in target.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.util.SparseIntArray;
import android.view.MenuItem;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BroadcastHandler {
    /**
     * Holds the NameValue list for kind 3, the lazily created ItemMap for kind 1, a second
     * SparseIntArray for kind 2 and the ContextHolder for kind 0.
     */
    public Object data;
    /**
     * Set once by the constructor: 0 for the ContextHolder form, 1 for Context, 2 for the
     * no-argument form, 3 for text plus list; toString is the only method here that branches on
     * it.
     */
    public final int kind;
    /**
     * Holds the String text for kind 3, the Context for kind 1, a SparseIntArray for kind 2, and
     * for kind 0 the current ReceiverImpl, null while nothing is registered.
     */
    public Object target;

    /**
     * Kind 3: getClass on both arguments throws NullPointerException for a null text or list
     * before anything is stored.
     */
    public BroadcastHandler(String text, List list) {
        this.kind = 3;
        text.getClass();
        list.getClass();
        this.target = text;
        this.data = list;
    }

    /**
     * Kind 2 only: empties the SparseIntArray in target; the one in data is left as it is.
     */
    public void clearIndexCache() {
        ((SparseIntArray) this.target).clear();
    }

    /**
     * Returns the zero-based row on which the item at position lands when items 0, 1, … are packed
     * into rows of capacity limit with sizes from getItemSize. A row filled exactly closes and the
     * next starts empty, while an item that overflows a row starts the next one alone. Example,
     * every size 2 and limit 3: item 0 leaves filled at 2, item 1 makes 4 > 3 so pages becomes 1
     * and filled 2, and item 2 would again make 4, so position 2 returns 2.
     */
    public int countPages(int position, int limit) {
        int itemSize = getItemSize(position);
        int filled = 0;
        int pages = 0;
        for (int i = 0; i < position; i++) {
            int size = getItemSize(i);
            filled += size;
            if (filled == limit) {
                pages++;
                filled = 0;
            } else if (filled > limit) {
                pages++;
                filled = size;
            }
        }
        // The item itself moves to a further row when it does not fit in what is left of the
        // current one.
        return filled + itemSize > limit ? pages + 1 : pages;
    }

    public abstract IntentFilter createIntentFilter();

    /**
     * Walks the NameValue list in data from the front and returns the value of the first entry
     * whose name matches by StringResources.textEquals with its third argument true, or null when
     * none matches; a null name throws NullPointerException from getClass.
     */
    public String findParameter(String name) {
        name.getClass();
        List list = (List) this.data;
        int lastIndex = ArrayUtils.lastIndex(list);
        // A negative lastIndex skips the walk and yields null.
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                NameValue nameValue = (NameValue) list.get(i);
                if (StringResources.textEquals(nameValue.name, name, true)) {
                    return nameValue.value;
                }
                if (i == lastIndex) {
                    return null;
                }
                i++;
            }
        }
        return null;
    }

    public abstract int getItemSize(int position);

    public abstract int getKind();

    /**
     * Returns the slot within its row where the item at position starts, using the same packing as
     * countPages. Example, every size 1, limit 3, position 4: filled runs 1, 2, 3 (reset to 0), 1,
     * and 1 + 1 fits in 3, so the result is 1.
     */
    public int getPageOffset(int position, int limit) {
        int itemSize = getItemSize(position);
        // An item exactly as wide as a row starts at slot 0, so the scan is skipped.
        if (itemSize == limit) {
            return 0;
        }
        int filled = 0;
        for (int i = 0; i < position; i++) {
            int size = getItemSize(i);
            filled += size;
            if (filled == limit) {
                filled = 0;
            } else if (filled > limit) {
                filled = size;
            }
        }
        // If the item does not fit after filled, it wraps to the next row and starts at slot 0.
        return itemSize + filled <= limit ? filled : 0;
    }

    public abstract void onReset();

    /**
     * Kind 0: drops any earlier registration, asks the subclass for a filter and registers a
     * ReceiverImpl for it on the held context, so calling it twice leaves one registration, not
     * two.
     */
    public void register() {
        unregister();
        IntentFilter filter = createIntentFilter();
        // With no actions nothing is registered, and target stays null after the unregister above.
        if (filter.countActions() == 0) {
            return;
        }
        // unregister has just left target null, so a new ReceiverImpl is made for each
        // registration that gets this far.
        if (((ReceiverImpl) this.target) == null) {
            this.target = new ReceiverImpl(this, 0);
        }
        ((ContextHolder) this.data).context.registerReceiver((ReceiverImpl) this.target, filter);
    }

    @Override
    public String toString() {
        // Only kind 3 has its own rendering: the text followed by "; name=value" for each pair in
        // list order; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 3: {
                List list = (List) this.data;
                boolean empty = list.isEmpty();
                String text = (String) this.target;
                // An empty list returns the text with nothing added.
                if (!empty) {
                    int length = text.length();
                    Iterator it = list.iterator();
                    // Presizes the builder with the text length plus, per pair, the name and value
                    // lengths and 3 for the "; " and "=" separators; one pair a=bc on text t gives
                    // 1 + 1 + 2 + 3 = 7, exactly the length of "t; a=bc". Quoting can still grow
                    // the result beyond this.
                    int extra = 0;
                    while (it.hasNext()) {
                        NameValue nameValue = (NameValue) it.next();
                        int nameLength = nameValue.name.length();
                        extra += nameValue.value.length() + nameLength + 3;
                    }
                    StringBuilder sb = PolicyChecker.newBuilder(length + extra, text);
                    int last = list.size() - 1;
                    if (last >= 0) {
                        int index = 0;
                        while (true) {
                            NameValue nameValue = (NameValue) list.get(index);
                            sb.append("; ");
                            sb.append(nameValue.name);
                            sb.append("=");
                            String value = nameValue.value;
                            Set reserved = QuotingRules.reservedChars;
                            // Values that are empty or contain reserved characters are quoted and escaped.
                            appendValue: {
                                quote: {
                                    if (value.length() != 0) {
                                        appendRaw: {
                                            checkReserved: {
                                                if (value.length() >= 2) {
                                                    if (value.length() == 0) {
                                                        Errors.throwNoSuchElement("Char sequence is empty.");
                                                        return null;
                                                    }
                                                    // A value of two or more characters that starts and
                                                    // ends with a double quote counts as already quoted.
                                                    // If every inner quote follows an odd run of
                                                    // backslashes, the value is appended unchanged. An
                                                    // inner quote after an even run, zero included,
                                                    // sends the value on to the reserved-character scan.
                                                    if (value.charAt(0) == '"' && CharSequences.lastChar(value) == '"') {
                                                        int quoteIndex = 1;
                                                        do {
                                                            quoteIndex = CharSequences.indexOf(value, '"', quoteIndex, 4);
                                                            if (quoteIndex == value.length() - 1) {
                                                                break;
                                                            }
                                                            int backslashes = 0;
                                                            // Counts the backslashes directly before the quote;
                                                            // the leading quote at index 0 stops the walk. For
                                                            // the value "x\"y", quotes included, the inner quote
                                                            // follows one backslash, an odd count, so it is
                                                            // treated as escaped and the search moves on to the
                                                            // closing quote.
                                                            for (int j = quoteIndex - 1; value.charAt(j) == '\\'; j--) {
                                                                backslashes++;
                                                            }
                                                            if (backslashes % 2 == 0) {
                                                                break checkReserved;
                                                            }
                                                            quoteIndex++;
                                                        } while (quoteIndex < value.length());
                                                        break appendRaw;
                                                    }
                                                }
                                            }
                                            // Any character found in QuotingRules.reservedChars
                                            // forces quoting; a value with none is appended raw.
                                            int valueLength = value.length();
                                            for (int j = 0; j < valueLength; j++) {
                                                if (QuotingRules.reservedChars.contains(value.charAt(j))) {
                                                    break quote;
                                                }
                                            }
                                        }
                                        sb.append(value);
                                        break appendValue;
                                    }
                                }
                                // Wraps the value in double quotes and escapes backslash, newline,
                                // carriage return, tab and double quote with a backslash; an empty
                                // value becomes two quotes, so a bare "name=" is never written.
                                StringBuilder quoted = new StringBuilder("\"");
                                int charCount = value.length();
                                for (int j = 0; j < charCount; j++) {
                                    char c = value.charAt(j);
                                    if (c == '\\') {
                                        quoted.append("\\\\");
                                    } else if (c == '\n') {
                                        quoted.append("\\n");
                                    } else if (c == '\r') {
                                        quoted.append("\\r");
                                    } else if (c == '\t') {
                                        quoted.append("\\t");
                                    } else if (c == '\"') {
                                        quoted.append("\\\"");
                                    } else {
                                        quoted.append(c);
                                    }
                                }
                                sb.append(quoted.append("\"").toString());
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                    text = sb.toString();
                }
                return text;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Kind 0: unregisters the receiver held in target, if any, from the ContextHolder's context
     * and forgets it, so the next register starts fresh.
     */
    public void unregister() {
        ReceiverImpl receiverImpl = (ReceiverImpl) this.target;
        if (receiverImpl != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered; it is
            // ignored so that target is still cleared.
            try {
                ((ContextHolder) this.data).context.unregisterReceiver(receiverImpl);
            } catch (IllegalArgumentException ignored) {
            }
            this.target = null;
        }
    }

    /**
     * Kind 1: returns one wrapper per SupportMenuItem. The ItemMap is created on first use and a
     * WrappedMenuItem on the held Context the first time an item is seen, so repeated calls for
     * the same item return the same wrapper; any other MenuItem comes back unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (((ItemMap) this.data) == null) {
                this.data = new ItemMap(0);
            }
            MenuItem wrapped = (MenuItem) ((ItemMap) this.data).get(supportMenuItem);
            if (wrapped == null) {
                wrapped = new WrappedMenuItem((Context) this.target, supportMenuItem);
                ((ItemMap) this.data).put(supportMenuItem, wrapped);
            }
            return wrapped;
        }
        return menuItem;
    }

    /**
     * Kind 2: starts with an empty SparseIntArray in each of target and data.
     */
    public BroadcastHandler() {
        this.kind = 2;
        this.target = new SparseIntArray();
        this.data = new SparseIntArray();
    }

    /**
     * Kind 1: data starts null; wrapMenuItem creates the ItemMap when it is first needed.
     */
    public BroadcastHandler(Context context) {
        this.kind = 1;
        this.target = context;
    }

    /**
     * Kind 0: target starts null, meaning no receiver is registered yet.
     */
    public BroadcastHandler(ContextHolder contextHolder) {
        this.kind = 0;
        this.data = contextHolder;
    }
}
