/*
 * Renders a flat list of settings items in a RecyclerView by mapping each item's runtime class to
 * an integer view type, then handing view-holder creation and binding to a binder for that type.
 * The type-to-binder map is built lazily on first use by an inner factory, which also wires the
 * color rows and choice rows to dialogs. When a dialog reports a new value, the item's change
 * callback runs and the whole adapter is refreshed.
 */
package com.lorrerel.investing.ui.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.dialog.ColorPickerDialog;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.dialog.SelectionDialog;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.adapters4.CheckBoxAdapter;
import com.lorrerel.view.adapters4.CheckBoxDelegate;
import com.lorrerel.view.adapters4.ChoiceDelegate;
import com.lorrerel.view.adapters4.ColorPickerAdapter;
import com.lorrerel.view.adapters4.NestedListDelegate;
import com.lorrerel.view.adapters4.NumberInputDelegate;
import com.lorrerel.view.adapters4.TextDelegate;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class NestedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public static final Companion Companion = new Companion(null);
  /**
   * The caller's list is stored as given, without copying, so size and position lookups read it
   * live and edits to it appear after a notify call.
   */
  private final List<ListItem<?>> items;
  /**
   * Built on the first getDelegates call, normally the first onCreateViewHolder, and then reused
   * for the adapter's lifetime.
   */
  private final Lazy delegates = LazyKt.lazy((Function0) new DelegateFactory());

  private Map<Integer, ViewHolderBinder> getDelegates() {
    return (Map<Integer, ViewHolderBinder>) this.delegates.getValue();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public NestedAdapter(List<? extends ListItem<?>> items) {
    super();
    this.items = (List) items;
  }

  @Override
  public long getItemId(int position) {
    // RecyclerView consults this only when stable ids are enabled, and the id comes from the item
    // itself.
    return ((ListItem)this.items.get(position)).getId();
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  // View types are the keys of the delegate map; -1 for unknown items.
  @Override
  public int getItemViewType(int position) {
    ListItem<?> item = this.items.get(position);
    // Checks run top to bottom and the first match wins, so an item matching several types gets
    // the earlier number; for example a ColorItem falls through to 4, which the map pairs with
    // ColorPickerAdapter.
    if (item instanceof ListItem.CheckObject) {
        return 0;
    }
    else {
        if (item instanceof ListItem.HeaderItem) {
            return 1;
        }
        else {
            if (item instanceof ListItem.ChoiceItem2) {
                return 2;
            }
            else {
                if (item instanceof ListItem.GroupObject) {
                    return 3;
                }
                else {
                    if ((item instanceof ListItem.ColorItem)) {
                        return 4;
                    }
                    else {
                        if (item instanceof ListItem.CheckBoxItem) {
                            return 5;
                        } else {
                            return item instanceof ListItem.InputObject ? 6 : -1;
                        }
                    }
                }
            }
        }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    // Despite its name, the second argument is the view type returned by getItemViewType, and it
    // is used as the map key.
    ViewHolderBinder binder = getDelegates().get(position);
    if (binder == null) {
        // Unknown types such as -1 get an empty placeholder view, so RecyclerView still receives a
        // holder; binding later skips it because no binder is found.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }
    return binder.createViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Recomputes the view type from the position instead of reading it from the holder, so it
    // resolves the same binder that created the holder.
    ViewHolderBinder binder = getDelegates().get(getItemViewType(position));
    if (binder != null) {
        binder.bindViewHolder(holder, items.get(position));
    }
  }

  /**
   * Declared inner so its lambdas can reach the enclosing adapter and call notifyDataSetChanged
   * after a dialog edit.
   */
  final class DelegateFactory extends Lambda implements Function0 {
    DelegateFactory() {
      super(0);
    }

    // Opens a color picker for the clicked color item.
    final class DelegateFactory2 extends Lambda implements Function1 {
        DelegateFactory2() {
            super(1);
        }

        @Override
        public java.lang.Object invoke(java.lang.Object clickedItem) {
            final ListItem.ColorItem item = (ListItem.ColorItem) clickedItem;
            DialogManager.INSTANCE.createColorPicker(new Function1() {
                @Override
                public java.lang.Object invoke(java.lang.Object receiver) {
                    ColorPickerDialog picker = (ColorPickerDialog) receiver;
                    picker.setInitialColor(new Function1() {
                        public java.lang.Object invoke(java.lang.Object host) {
                            // The starting color is read from the item's value supplier when the
                            // dialog asks for it, not captured at click time.
                            return (Integer) item.getValue().invoke();
                        }
                    });
                    picker.setOnColorSelected(new Function1() {
                        public java.lang.Object invoke(java.lang.Object selected) {
                            int color = ((java.lang.Number) selected).intValue();
                            // Passes the chosen color to the item's change callback, then redraws
                            // every row so the swatch shows the new value.
                            item.getOnChange().invoke(color);
                            NestedAdapter.this.notifyDataSetChanged();
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
            return Unit.INSTANCE;
        }
    }

    public java.lang.Object invoke() {
      // The lazy holder calls this once to produce the map.
      return (Map)this.createDelegates();
    }

    public final Map<Integer, ViewHolderBinder> createDelegates() {
      // Keys 0 to 6 match the numbers from getItemViewType; each binder gets its row layout, and
      // only the color and choice binders also get a click handler.
      return (Map)MapsKt.mapOf(new Pair[]{TuplesKt.to(4, new ColorPickerAdapter(R.layout.investing_element_setting_color_pick, new DelegateFactory2())), TuplesKt.to(0, new CheckBoxAdapter(R.layout.investing_element_setting_check)), TuplesKt.to(2, new ChoiceDelegate(R.layout.investing_element_setting_list, new Function1() {
        public java.lang.Object invoke(java.lang.Object clickedItem) {
          final ListItem.ChoiceItem2<java.lang.Object> item = (ListItem.ChoiceItem2<java.lang.Object>)clickedItem;
          DialogManager.INSTANCE.createChoiceItem((Function1)(new Function1() {
            public Object invoke(Object receiver) {
              SelectionDialog dialog = (SelectionDialog)receiver;
              // Default, titles and values are supplied as functions, so the dialog reads the
              // item's current state when it needs it.
              dialog.itemDefault(new Function1() {
                public java.lang.Object invoke(java.lang.Object host) {
                  return item.getItemSelected().invoke();
                }
              });
              dialog.itemsTitle(new Function1() {
                public java.lang.Object invoke(java.lang.Object host) {
                  return (List)item.getItemTitleList().invoke();
                }
              });
              dialog.itemsValue(new Function1() {
                public java.lang.Object invoke(java.lang.Object host) {
                  return (List)item.getItemList().invoke();
                }
              });
              dialog.setOnEdit((Function1)(new Function1() {
                public java.lang.Object invoke(java.lang.Object it) {
                  // The selected value reaches the item's change callback before the full refresh,
                  // so rebinding shows the updated choice.
                  item.getOnChange().invoke(it);
                  NestedAdapter.this.notifyDataSetChanged();
                  return Unit.INSTANCE;
                }
              }));
              return Unit.INSTANCE;
            }
          }));
          return Unit.INSTANCE;
        }
      })), TuplesKt.to(1, new TextDelegate(R.layout.investing_element_setting_header)), TuplesKt.to(3, new NestedListDelegate(R.layout.investing_element_setting_group)), TuplesKt.to(5, new CheckBoxDelegate(R.layout.investing_element_setting_eye)), TuplesKt.to(6, new NumberInputDelegate(R.layout.investing_element_setting_input_text))});
    }
  }
}
