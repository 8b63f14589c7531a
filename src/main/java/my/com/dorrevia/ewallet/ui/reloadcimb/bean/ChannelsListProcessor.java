/*
 * Static helpers that pick and order payment channels from a card list. sortChannels builds the
 * display order, the two filters pull out new-card or saved-card entries by pay tool type, and
 * containsChannel answers through findChannel. None of the methods change the input list; each
 * returns a new list or a single element taken from it.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.bean;

import android.text.TextUtils;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstant;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;

public class ChannelsListProcessor {

    /**
     * <P>首选品牌的卡排在前面（可用的在前，禁用的在后），emptyCard排在最后，其他卡不返回</P>
     */
    public static ArrayList<Channels> sortChannels(ArrayList<Channels> channelsList){
        ArrayList<Channels> ret = new ArrayList<Channels>();
        ArrayList<Channels> emptyCards = new ArrayList<Channels>();
        ArrayList<Channels> availableCards = new ArrayList<Channels>();
        ArrayList<Channels> disableCards = new ArrayList<Channels>();

        // channelsList must not be null here, unlike in containsChannel and findChannel, which
        // return early on null.
        for (int i = 0; i < channelsList.size(); i++) {
            Channels oneChannel = channelsList.get(i);
            // This test runs first, so an enabled new-card entry goes to emptyCards even if its
            // brand is Visa or Mastercard. A disabled new-card entry falls through to the brand
            // check, and entries of any other brand are dropped.
            if(TextUtils.equals(oneChannel.getPayToolType(),ReloadCimbConstant.payToolNewCard) && !oneChannel.getDisable()){
                emptyCards.add(oneChannel);
            }else if (TextUtils.equals(ReloadConstant.MASTERCARD,oneChannel.getPayBrand()) || TextUtils.equals(ReloadConstant.VISA,oneChannel.getPayBrand())) {
                if(oneChannel.getDisable()){
                    disableCards.add(oneChannel);
                }else {
                    availableCards.add(oneChannel);
                }
            }
        }

        // The result is enabled Visa/Mastercard cards, then disabled ones, each group in input
        // order, then at most one new-card entry. Example: [disabled VISA, NEW_CARD a, enabled
        // MASTERCARD, NEW_CARD b] returns [MASTERCARD, disabled VISA, a].
        ret.addAll(availableCards);
        ret.addAll(disableCards);

        //只取第一张empty card
        if (emptyCards.size() != 0){
            ret.add(emptyCards.get(0));
        }

        return ret;
    }

    public static ArrayList<Channels> filterNewCardChannels(ArrayList<Channels> channelsList){
        ArrayList<Channels> ret = new ArrayList<Channels>();
        for (int i = 0; i < channelsList.size(); i++) {
            Channels oneChannel = channelsList.get(i);
            // This is the same test as in sortChannels, but every enabled new-card entry is kept,
            // not only the first.
            if(TextUtils.equals(oneChannel.getPayToolType(),ReloadCimbConstant.payToolNewCard) && !oneChannel.getDisable()){
                ret.add(oneChannel);
            }
        }
        return ret;
    }

    public static ArrayList<Channels> filterSavedCardChannels(ArrayList<Channels> channelsList){
        ArrayList<Channels> ret = new ArrayList<Channels>();
        for (int i = 0; i < channelsList.size(); i++) {
            Channels oneChannel = channelsList.get(i);
            // Only the pay tool type is checked, so disabled saved cards are kept too.
            if(TextUtils.equals(oneChannel.getPayToolType(),ReloadCimbConstant.payToolSavedCard)){
                ret.add(oneChannel);
            }
        }
        return ret;
    }

    public static boolean containsChannel(ArrayList<Channels> channelsList,String channelIndex,String payBrand){
        if(channelsList == null){
            return false;
        }
        Channels target = findChannel(channelsList,channelIndex,payBrand);
        return target!=null;
    }

    public static Channels findChannel(ArrayList<Channels> channelsList,String channelIndex,String payBrand){
        if(channelsList == null){
            return null;
        }

        Channels target = null;
        // The loop does not stop at a hit, so when several channels match, the last one is
        // returned; null means no match.
        for (int i = 0; i < channelsList.size(); i++) {
            Channels channel = channelsList.get(i);
            if(TextUtils.equals(channel.getChannelIndex(),channelIndex) && channel.getPayBrands().contains(payBrand)){
                target = channel;
            }
        }
        return target;
    }
}
