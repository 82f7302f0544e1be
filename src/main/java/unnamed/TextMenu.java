package unnamed;

import java.util.List;

public final class TextMenu {
    public final List<TextMenuEntry> items;

    public TextMenu(List<TextMenuEntry> items) {
        this.items = items;
    }
}
