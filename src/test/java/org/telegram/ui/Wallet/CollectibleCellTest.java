package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;


import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class CollectibleCellTest {

    @Test
    public void rowShowsNameAndModelWithBackdropOrTheDescription() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<UItem> tapped = new ArrayList<>();
        UniversalRecyclerView list = new UniversalRecyclerView(activity, 0, 0, (items, adapter) -> {
            items.add(CollectibleCell.Factory.of(nft("EQ1", "Cap #12", "Model", "Red", "Backdrop", "Blue")));
            items.add(CollectibleCell.Factory.of(nft("EQ2", "", "Model", "Red")));
        }, (item, view, position, x, y) -> tapped.add(item), null);
        activity.setContentView(list);
        WalletTonConnectSessionsFragmentTest.layout(list);
        ArrayList<String> texts = WalletTonConnectSessionsFragmentTest.texts(list);
        assertEquals(java.util.Arrays.asList("Cap #12", "Red, Blue", "Collectible", "an old one"), texts);
        list.getChildAt(1).performClick();
        assertEquals("EQ2", CollectibleCell.Factory.getCollectible(tapped.get(0)).address);

    }

    private static TL_wallet.nftItem nft(String address, String name, String... traits) {
        TL_wallet.nftItem nft = new TL_wallet.nftItem();
        nft.address = address;
        nft.name = name;
        nft.description = "an old one";
        for (int i = 0; i < traits.length; i += 2) {
            TL_wallet.nftAttribute attribute = new TL_wallet.nftAttribute();
            attribute.trait_type = traits[i];
            attribute.value = traits[i + 1];
            nft.attributes.add(attribute);
        }
        return nft;
    }
}
