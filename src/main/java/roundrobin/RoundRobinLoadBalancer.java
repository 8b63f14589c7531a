package roundrobin;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Load balancer that hands out picks from its ready children in turn. While no child is ready it
 * reports CONNECTING if any child is connecting or idle, and TRANSIENT_FAILURE otherwise.
 */
final class RoundRobinLoadBalancer extends MultiChildLoadBalancer {

  private final AtomicInteger indexSeed;
  private LoadBalancer.SubchannelPicker currentPicker;

  public RoundRobinLoadBalancer(LoadBalancer.Helper helper) {
    super(helper);
    // Seeded randomly so separate balancers do not all begin at the same child. Every picker this
    // balancer builds shares this one counter, so a rebuilt picker continues the rotation instead
    // of restarting it.
    indexSeed = new AtomicInteger(new Random().nextInt());
    // Starting value that updateState compares against; it is never sent to the helper by the
    // constructor.
    currentPicker = new LoadBalancer.FixedResultPicker(LoadBalancer.PickResult.withNoResult());
  }

  /** Builds a round-robin picker over the current pickers of the given children. */
  private LoadBalancer.SubchannelPicker buildPicker(Collection<ChildLbState> childLbStates) {
    List<LoadBalancer.SubchannelPicker> pickers = new ArrayList<>();
    for (ChildLbState childLbState : childLbStates) {
      pickers.add(childLbState.getCurrentPicker());
    }
    return new RoundRobinPicker(pickers, indexSeed);
  }

  private void updateState(ConnectivityState state, LoadBalancer.SubchannelPicker picker) {
    // The helper is notified only when the state or the picker changed. The picker check relies on
    // RoundRobinPicker.equals, which ignores child order.
    if (state != currentConnectivityState || !picker.equals(currentPicker)) {
      getHelper().updateBalancingState(state, picker);
      currentConnectivityState = state;
      currentPicker = picker;
    }
  }

  @Override
  protected void rebalance() {
    List<ChildLbState> activeChildren = getReadyChildren();
    if (activeChildren.isEmpty()) {
      // A single connecting or idle child is enough to report CONNECTING, whatever state the
      // others are in.
      for (ChildLbState child : getChildLbStates()) {
        ConnectivityState childState = child.getCurrentState();
        if (childState == ConnectivityState.CONNECTING
            || childState == ConnectivityState.IDLE) {
          updateState(ConnectivityState.CONNECTING,
              new LoadBalancer.FixedResultPicker(LoadBalancer.PickResult.withNoResult()));
          return;
        }
      }
      // otherwise, all the children are failing, so we are in transient failure
      updateState(ConnectivityState.TRANSIENT_FAILURE, buildPicker(getChildLbStates()));
      return;
    }

    // Only ready children take part, so picks never go to a child that is still connecting or
    // failing.
    updateState(ConnectivityState.READY, buildPicker(activeChildren));
  }

  /** Defers to {@link ChildLbState} to manage subchannel/pickers. */
  @Override
  protected ChildLbState newChildState(Object key) {
    return new RoundRobinChildState(this, key, childConfig);
  }

  /** Child state whose listener reacts to the child becoming idle. */
  class RoundRobinChildState extends ChildLbState {

    final RoundRobinLoadBalancer balancer;

    RoundRobinChildState(
        RoundRobinLoadBalancer parent, Object key, LoadBalancer.c_2 config) {
      super(key, config);
      this.balancer = parent;
    }

    @Override
    protected ChildStateListener createListener() {
      return new StateListener(this);
    }

    class StateListener extends ChildStateListener {

      final RoundRobinChildState childState;

      StateListener(RoundRobinChildState childState) {
        super();
        this.childState = childState;
      }

      @Override
      public void onStateChange(ConnectivityState state, LoadBalancer.SubchannelPicker picker) {
        super.onStateChange(state, picker);
        if (!childState.balancer.resolvingAddresses && state == ConnectivityState.IDLE) {
          // An idle child is acted on only while addresses are not being resolved.
          childState.getLb().c();
        }
      }
    }
  }

  /** Basic round-robin picker to take turns with a given set of subpickers. */
  @VisibleForTesting
  static class RoundRobinPicker extends LoadBalancer.SubchannelPicker {
    private final List<LoadBalancer.SubchannelPicker> pickers;
    private final AtomicInteger counter;
    private final int hashCache;

    public RoundRobinPicker(List<LoadBalancer.SubchannelPicker> pickers, AtomicInteger counter) {
      // A picker needs at least one subpicker, because nextIndex divides by the list size.
      Preconditions.checkArgument(!pickers.isEmpty(), "empty list");
      this.pickers = pickers;
      this.counter = Preconditions.checkNotNull(counter, "index");
      // A sum is order independent, so the same children in any order give the same hash. Overflow
      // simply wraps.
      int hash = 0;
      for (LoadBalancer.SubchannelPicker picker : pickers) {
        hash += picker.hashCode();
      }
      this.hashCache = hash;
    }

    /* Cycles through the pickers; the sign bit of the counter is ignored so the index stays
     * non-negative */
    private int nextIndex() {
      // For example, with 3 pickers a counter of -1 masks to 2147483647, which gives index 1.
      return (counter.getAndIncrement() & Integer.MAX_VALUE) % pickers.size();
    }

    @Override
    public LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
      return pickers.get(nextIndex()).pickSubchannel(args);
    }

    /**
     * Compares the two objects for equality.
     *
     * @param other the object to compare with.
     * @return {@code true} if the objects are equal, {@code false} otherwise.
     */
    @Override
    public boolean equals(Object other) {
      if (!(other instanceof RoundRobinPicker)) {
        return false;
      }
      RoundRobinPicker that = (RoundRobinPicker) other;
      if (that == this) {
        return true;
      }
      // The counter is compared by reference, so only pickers built by the same balancer can be
      // equal. The cached hash works as a cheap first check.
      return hashCache == that.hashCache
          // the indexes don't need to be the same
          && counter == that.counter
          && pickers.size() == that.pickers.size()
          && new HashSet<>(pickers).containsAll(that.pickers);
    }

    /**
     * Gets the hashcode for this set of pickers, which is calculated from the sum of the hashcodes.
     * This is to give a consistent hashcode regardless of order.
     */
    @Override
    public int hashCode() {
      return hashCache;
    }

    @Override
    public String toString() {
      return MoreObjects.toStringHelper(RoundRobinPicker.class)
          .add("subchannelPickers", pickers)
          .toString();
    }
  }
}
