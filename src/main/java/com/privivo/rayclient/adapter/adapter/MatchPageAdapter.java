/*
 * Feeds a RecyclerView of match cards from a list of GameMsgVo items and keeps them current from
 * socket messages. onBindViewHolder tags the item view with its game, then runs a chain of steps
 * that each read that tag: the game logo lookup, home and away teams, odds blocks, match status,
 * countdown, and win icons. The RxJava chains hop between io/computation threads and the main
 * thread, and every view write happens after an observeOn(mainThread). Socket odds and status
 * updates change the listed GameMsgVo and GameValueVo objects in place, then redraw everything
 * with notifyDataSetChanged. Taps on the count, root, name and odds areas go out through three
 * Consumer callbacks, and each callback receives its value on the main thread.
 */
package com.privivo.rayclient.adapter.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.SocketMatchVo;
import com.privivo.rayclient.model.SocketMsgVo;
import com.privivo.rayclient.model.SocketVo;
import com.privivo.rayclient.model.sport.game.GameGroupVo;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.sport.game.GameValueVo;
import com.privivo.rayclient.model.sport.games.GamesMsgVo;
import com.privivo.rayclient.model.sport.games.GamesStore;
import com.privivo.rayclient.model.sport.games.GamesVo;
import com.privivo.rayclient.mservice.AppUtils;
import com.privivo.rayclient.mservice.LanguageManager;
import com.privivo.rayclient.mservice.ViewClicks;
import com.privivo.rayclient.mservice.glide.GlideApp;
import com.privivo.rayclient.mservice.glide.PictureRequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitTextView;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Period;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class MatchPageAdapter extends RecyclerView.Adapter {

    /**
     * The reference passed to the constructor is kept as is. Socket updates mutate its elements
     * directly, and it is read on both background and main threads.
     */
    private List<GameMsgVo> gameList;

    /**
     * Starts as a no-op, so a tap before setMatchConsumer is called is dropped without error. The
     * tournament and view consumers below follow the same rule.
     */
    private Consumer<String> matchConsumer = s -> {};
    private Consumer<String> tournamentConsumer = s -> {};
    private Consumer<View> viewConsumer = v -> {};
    private Context context;

    /**
     * Filled by ButterKnife.bind(this, recyclerView) in onAttachedToRecyclerView, not in the
     * constructor.
     */
    @BindColor(R.color.color_courage) int mCourageColor;
    @BindColor(R.color.color_warning) int mWarningColor;
    @BindColor(R.color.color_text) int mTextColor;
    @BindColor(R.color.color_status_normal) int mNormalColor;
    @BindColor(R.color.color_status_play) int mPlayColor;
    @BindDrawable(R.drawable.button_border_normal) Drawable mBorderStyle;
    @BindDrawable(R.drawable.button_game) Drawable mNormalStyle;
    @BindDrawable(R.drawable.button_game_choose) Drawable mChooseStyle;

    @BindBitmap(R.mipmap.match_status_play) Bitmap mPlayBp;
    @BindBitmap(R.mipmap.match_status_normal) Bitmap mNormalBp;
    @BindBitmap(R.mipmap.match_status_failure) Bitmap mFailureBp;
    @BindBitmap(R.mipmap.match_status_victory) Bitmap mVictoryBp;
    @BindString(R.string.match_page_hours) String mHoursStr;
    @BindString(R.string.match_page_minutes) String mMinutesStr;
    @BindString(R.string.match_stage) String mStageStr;
    @BindString(R.string.match_status_0) String mStatus0Str;
    @BindString(R.string.match_status_1) String mStatus1Str;
    @BindString(R.string.match_status_2) String mStatus2Str;

    /**
     * Catalogue of games, used only to look up a game's logo by gameId. refreshGames reloads it.
     */
    private GamesVo gamesVo;
    /**
     * Set on attach. While it is null, refreshGames returns without doing anything.
     */
    private RecyclerView recyclerView;

    private DateTimeFormatter dateFormatter;
    private PeriodFormatter durationFormatter;

    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private Animation clickAnimation;
    /**
     * Shared Glide request for logos whose name contains "svg". It decodes into a PictureDrawable,
     * loads at low priority, cross-fades, and reports through a PictureRequestHandler listener.
     */
    private RequestBuilder<PictureDrawable> imageRequest;

    public MatchPageAdapter(Context context, List<GameMsgVo> gameList) {
        this.context = context;
        this.gameList = gameList;

        // Played on any view that observeClicks watches, each time that view emits a click.
        clickAnimation = AnimationUtils.loadAnimation(context, R.anim.smart_onclick);

        // Loaded once here so that bindNameClick can find logos before the first refresh.
        gamesVo = GamesStore.subscribe(context);
        dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // mm:ss with two digits each
        durationFormatter = new PeriodFormatterBuilder()
            .printZeroAlways().minimumPrintedDigits(2).appendMinutes()
            .appendSeparator(":")
            .printZeroAlways().minimumPrintedDigits(2).appendSeconds()
            .toFormatter();
        // Built once and reused for every SVG logo, so each load only adds its own URI, thumbnail
        // and target.
        imageRequest = GlideApp.with(this.context)
            .as(PictureDrawable.class)
            .priority(Priority.LOW)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(new PictureRequestHandler());
        boldTypeface = ResourcesCompat.getFont(this.context, R.font.alpha_headline);
        regularTypeface = ResourcesCompat.getFont(this.context, R.font.pingfang_sc_regular);
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Binding against the RecyclerView fills the resource fields above. Keeping recyclerView
        // here is what later allows refreshGames to proceed.
        ButterKnife.bind(this, recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Each setter returns this, so the three consumers can be set in a single chained call.
     */
    public MatchPageAdapter setMatchConsumer(Consumer<String> matchConsumer) {
        this.matchConsumer = matchConsumer;
        return this;
    }

    public MatchPageAdapter setTournamentConsumer(Consumer<String> tournamentConsumer) {
        this.tournamentConsumer = tournamentConsumer;
        return this;
    }

    public MatchPageAdapter setViewConsumer(Consumer<View> viewConsumer) {
        this.viewConsumer = viewConsumer;
        return this;
    }

    /**
     * The gameList argument reaches only reloadGamesStore, and the rows are rebound from the
     * adapter's own list.
     */
    public void refreshGames(List<GameMsgVo> gameList) {
        if (recyclerView == null) return;
        // Reloads the games catalogue on an io thread, then on the main thread clears the recycled
        // view pool and calls notifyDataSetChanged. If an error occurs, an empty list is emitted
        // in its place, so the notify still runs.
        Observable.just(gameList)
            .subscribeOn(Schedulers.io())
            .doOnNext(list -> reloadGamesStore(list))
            .observeOn(AndroidSchedulers.mainThread())
            .map(list -> prepareList(list))
            .onErrorReturn(throwable -> emptyListOnError(throwable))
            .subscribe(list -> notifyAfterRefresh(list));
    }

    private void reloadGamesStore(List list) throws Exception {
        gamesVo = GamesStore.subscribe(context);
    }

    private List prepareList(List list) throws Exception {
        // Clearing the recycled pool discards cached holders, so every row is inflated and bound
        // again. Their click subscriptions and countdowns are set up afresh on those new holders.
        recyclerView.clearAnimation();
        recyclerView.getRecycledViewPool().clear();
        return gameList;
    }

    /**
     * Swallows the error so that the subscriber still gets an item and calls notifyDataSetChanged.
     */
    private static List emptyListOnError(Throwable throwable) throws Exception {
        return new ArrayList();
    }

    private void notifyAfterRefresh(List list) throws Exception {
        notifyDataSetChanged();
    }

    /**
     * Messages whose source is "match" carry match status changes. Any other source, null
     * included, is treated as an odds update. Both branches change the listed objects in place and
     * then redraw every row.
     */
    public void onSocketMessage(SocketVo message) {
        if ("match".equals(message.getSource())) {
            // On the trampoline scheduler the map runs on the calling thread, and each
            // matchesFromSocket blocks that thread until its scan of gameList ends.
            Observable.fromIterable(message.getMatchVos())
                .subscribeOn(Schedulers.trampoline())
                .map(vo -> matchesFromSocket(vo))
                .onErrorReturn(throwable -> emptyMatchesOnError(throwable))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> notifyAfterMatches(list));
        } else {
            Observable.fromIterable(message.getMsgVos())
                .subscribeOn(Schedulers.trampoline())
                .map(vo -> valuesFromSocket(vo))
                .onErrorReturn(throwable -> emptyValuesOnError(throwable))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> notifyAfterValues(list));
        }
    }

    /**
     * Copies the socket status onto every listed game with the same id. It returns the games that
     * were changed, but callers only need the side effect.
     */
    private List matchesFromSocket(SocketMatchVo vo) throws Exception {
        // Subscribes on a new thread and waits with blockingGet, so the result is ready when map
        // returns.
        return Observable.fromIterable(gameList)
            .subscribeOn(Schedulers.newThread())
            .filter(game -> sameMatch(vo, game))
            .doOnNext(game -> applyMatchStatus(vo, game))
            .toList()
            .blockingGet();
    }

    private static boolean sameMatch(SocketMatchVo vo, GameMsgVo game) throws Exception {
        // Calls equals on the socket id, so a socket item whose id is null throws here.
        return vo.getId().equals(game.getId());
    }

    private static void applyMatchStatus(SocketMatchVo vo, GameMsgVo game) throws Exception {
        game.setStatus(vo.getStatus());
    }

    private static List emptyMatchesOnError(Throwable throwable) throws Exception {
        return new ArrayList();
    }

    private void notifyAfterMatches(List list) throws Exception {
        notifyDataSetChanged();
    }

    /**
     * Walks the odds of every game that has any, keeps the entries whose id matches the socket
     * item, and merges only when AppUtils.isNewer reports the socket's lastUpdate as newer than
     * the stored update.
     */
    private List valuesFromSocket(SocketMsgVo vo) throws Exception {
        // Like matchesFromSocket, this blocks the calling thread until the scan completes.
        return Observable.fromIterable(gameList)
            .subscribeOn(Schedulers.newThread())
            .filter(game -> hasValues(game))
            .flatMap(game -> flattenValues(game))
            .filter(value -> sameValueId(vo, value))
            .filter(value -> isUpdateNewer(vo, value))
            .map(value -> mergeValue(vo, value))
            .toList()
            .blockingGet();
    }

    private static boolean hasValues(GameMsgVo game) throws Exception {
        // Games whose value list is null are skipped, so flattenValues never iterates over null.
        return game.getValueVos() != null;
    }

    private static ObservableSource<GameValueVo> flattenValues(GameMsgVo game) throws Exception {
        return Observable.fromIterable(game.getValueVos());
    }

    private static boolean sameValueId(SocketMsgVo vo, GameValueVo value) throws Exception {
        return vo.getId().equals(value.getId());
    }

    /**
     * Stops an older or repeated socket update from overwriting fresher odds.
     */
    private static boolean isUpdateNewer(SocketMsgVo vo, GameValueVo value) throws Exception {
        return AppUtils.isNewer(vo.getLastUpdate(), value.getUpdate());
    }

    private GameValueVo mergeValue(SocketMsgVo vo, GameValueVo value) throws Exception {
        return updateValue(vo, value);
    }

    private static List emptyValuesOnError(Throwable throwable) throws Exception {
        return new ArrayList();
    }

    private void notifyAfterValues(List list) throws Exception {
        notifyDataSetChanged();
    }

    /**
     * Turns a socket update into the display status that applyValueStyle switches on, then stores
     * the new odds and timestamp. Example: stored odds 1.85, socket odds 1.90 with socket status
     * "1", compareTo gives a positive value, so the status becomes "1" and the odds become 1.90.
     */
    private GameValueVo updateValue(SocketMsgVo vo, GameValueVo value) {

        // Compares the incoming odds with the stored odds before they are overwritten below, which
        // is why this must come first. The result is positive for a rise, negative for a fall, and
        // zero for no change.
        int compared = AppUtils.toDecimal(vo.getOdds()).compareTo(AppUtils.toDecimal(value.getOdds()));

        // Calls switch on a String, so a socket status of null throws NullPointerException.
        switch (vo.getStatus()) {
            // Socket status "1" becomes "1" (rise), "2" (fall) or "0" (unchanged), depending on
            // the comparison.
            case "1":
                if (compared > 0) {
                    value.setStatus("1");
                } else if (compared < 0) {
                    value.setStatus("2");
                } else {
                    value.setStatus("0");
                }
                break;
            // Socket status "2" always maps to display status "3". For that status applyValueStyle
            // shows the block overlay.
            case "2":
                value.setStatus("3");
                break;
            // Any other socket status maps to "4". applyValueStyle then disables the group and
            // shows it with the border style.
            default:
                value.setStatus("4");
                break;
        }

        // Runs after the status is set, so the next comparison uses these odds as the baseline.
        value.setOdds(vo.getOdds());
        value.setUpdate(vo.getLastUpdate());

        return value;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder each = (ViewHolder) holder;
        bindItem(each, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Releases the countdown and clears logos and backgrounds before the holder is reused.
        releaseHolder((ViewHolder) holder);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_match_page_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // These two click subscriptions are made once per holder. Both read the holder's current
        // tags at tap time, so they follow whatever game is bound later.
        observeClicks(holder.count).subscribe(o -> onCountClick(holder, o));
        observeClicks(holder.rootView).subscribe(o -> onDetailClick(holder, o));
        return holder;
    }

    private void onCountClick(ViewHolder holder, Object o) throws Exception {
        notifyMatchSelected(holder);
    }

    private void onDetailClick(ViewHolder holder, Object o) throws Exception {
        notifyMatchSelected(holder);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(@NonNull ViewHolder holder, int position) {
        // The position must be within gameList. A list shrunk elsewhere without a notify would
        // throw here.
        GameMsgVo game = gameList.get(position);
        holder.namePage.setText(game.getTournamentName());
        // Calls toUpperCase on the round, so a game with a null round throws.
        holder.round.setText("/ " + game.getRound().toUpperCase());
        holder.count.setText("+" + AppUtils.formatNumber(game.getPlayCount()));
        // Every later bind step reads the game from this tag, so it has to be set before
        // bindNameClick and bindTeams.
        holder.rootView.setTag(game);
        // A reused holder may still be counting down for its previous game. Disposing it stops old
        // ticks from writing into the score view.
        if (holder.countdownDisposable != null) holder.countdownDisposable.dispose();
        bindNameClick(holder);
        bindTeams(holder);
    }

    public void releaseHolder(@NonNull ViewHolder holder) {
        // Calls the base adapter's onViewRecycled directly, since this method is not itself the
        // override.
        super.onViewRecycled(holder);
        if (holder.countdownDisposable != null) holder.countdownDisposable.dispose();
        // Clears the team logos so that a reused holder does not briefly show the previous match's
        // images.
        holder.image.setImageBitmap(null);
        holder.image2.setImageBitmap(null);
        AppUtils.setBackground(null, holder.groupPage);
        AppUtils.setBackground(null, holder.groupPage2);
    }

    @Override
    public long getItemId(int position) {
        // Uses the hash of the game id, so two ids with the same hashCode get the same item id. A
        // null id throws.
        return gameList.get(position).getId().hashCode();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows instead of
        // failing.
        return gameList == null ? 0 : gameList.size();
    }

    /**
     * Besides the bound views, it holds the per-row animation handles, the root view used as the
     * game carrier, and the running countdown.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_game) ImageView imageGame;
        @BindView(R.id.match_name) TextView namePage;
        @BindView(R.id.match_round) TextView round;
        @BindView(R.id.match_count) AutofitTextView count;
        @BindView(R.id.match_score) AutofitTextView score;
        @BindView(R.id.match_score_2) AutofitTextView score2;
        @BindView(R.id.match_score_space) View scoreSpace;
        @BindView(R.id.match_stage) TextView stage;
        @BindView(R.id.image_logo) ImageView image;
        @BindView(R.id.image_logo_2) ImageView image2;
        @BindView(R.id.match_message) TextView message;

        @BindView(R.id.group_page) View groupPage;
        @BindView(R.id.group_page_2) View groupPage2;
        @BindView(R.id.block_page) View blockPage;
        @BindView(R.id.block_page_2) View blockPage2;

        @BindView(R.id.group_name) AutofitTextView name;
        @BindView(R.id.group_name_2) AutofitTextView name2;

        @BindView(R.id.value_page) View valuePage;
        @BindView(R.id.value_page_2) View valuePage2;
        @BindView(R.id.value) AutofitTextView value;
        @BindView(R.id.value_2) AutofitTextView value2;

        @BindView(R.id.image_courage) ImageView imageCourage;
        @BindView(R.id.image_courage_2) ImageView imageCourage2;
        @BindView(R.id.image_warning) ImageView imageWarning;
        @BindView(R.id.image_warning_2) ImageView imageWarning2;

        @BindView(R.id.match_status_page) View statusPage;
        @BindView(R.id.image_status) ImageView imageStatus;
        @BindView(R.id.match_status) TextView status;

        @BindView(R.id.match_status_success_page) View successPage;
        @BindView(R.id.image_success) ImageView success;
        @BindView(R.id.image_failure) ImageView failure;

        /**
         * Passed into applyValueStyle, which stops it when it is not null.
         */
        YoYo.YoYoString courageAnimation = null;
        YoYo.YoYoString warningAnimation = null;
        /**
         * The inflated item view. Its tag carries the bound GameMsgVo, which every bind and click
         * handler reads.
         */
        View rootView;
        /**
         * The active countdown subscription. bindItem, startCountdown and releaseHolder dispose
         * it.
         */
        Disposable countdownDisposable;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

    }

    /**
     * Subscribes a tap on the tournament name, then looks up the game's logo in gamesVo on an io
     * thread and loads it on the main thread.
     */
    private void bindNameClick(ViewHolder holder) {
        observeClicks(holder.namePage).subscribe(o -> onNameClick(holder, o));
        GameMsgVo gameMsgVo = (GameMsgVo) holder.rootView.getTag();
        String gameId = gameMsgVo.getGameId();
        // Takes only the first catalogue entry with this gameId. If there is none, the Maybe
        // completes empty and no logo is loaded.
        Observable.fromIterable(gamesVo.getMsgVos())
            .subscribeOn(Schedulers.io())
            .filter(gameInfo -> sameGameId(gameId, gameInfo))
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(gameInfo -> loadGameLogo(holder, gameInfo));
    }

    private void onNameClick(ViewHolder holder, Object o) throws Exception {
        notifyTournamentSelected(holder);
    }

    private static boolean sameGameId(String id, GamesMsgVo gameInfo) throws Exception {
        // An empty or null gameId matches no catalogue entry, so such games show no logo instead
        // of whichever entry comes first.
        return !TextUtils.isEmpty(id) && gameInfo.getId().equals(id);
    }

    private void loadGameLogo(ViewHolder holder, GamesMsgVo gameInfo) throws Exception {
        loadLogo(gameInfo.getLogo(), holder.imageGame);
    }

    @SuppressLint("SetTextI18n")
    private void bindTeams(ViewHolder holder) {
        GameMsgVo gameMsgVo = (GameMsgVo) holder.rootView.getTag();
        // Fewer than two groups leaves the team, odds and status views as they were.
        if (gameMsgVo.getGroupVos() == null || gameMsgVo.getGroupVos().size() < 2) return;
        // The first observeOn(mainThread) puts bindHomeTeam on the UI thread.
        // observeOn(computation) then moves the second scan off it, and the later
        // observeOn(mainThread) returns bindAwayTeam and onTeamsBound to it.
        Observable.fromIterable(gameMsgVo.getGroupVos())
            .filter(group -> isHomeTeam(group))
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess((Consumer<GameGroupVo>) group -> bindHomeTeam(holder, group))
            .onErrorReturn(throwable -> homeTeamOnError(holder, throwable))
            .observeOn(Schedulers.computation())
            .flatMapObservable((Function<GameGroupVo, ObservableSource<GameGroupVo>>) group -> flattenGroups(gameMsgVo, group))
            .filter(group -> isAwayTeam(group))
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess((Consumer<GameGroupVo>) group -> bindAwayTeam(holder, group))
            .onErrorReturn(throwable -> awayTeamOnError(holder, throwable))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(group -> onTeamsBound(holder, group));
    }

    private static boolean isHomeTeam(GameGroupVo group) throws Exception {
        return "1".equals(group.getPosition());
    }

    private void bindHomeTeam(ViewHolder holder, GameGroupVo group) throws Exception {
        holder.name.setText(group.getTeamName());
        // The team id is stored on the name view so that bindHomeOdds and bindWinStatus can match
        // odds to this team.
        holder.name.setTag(group.getTeamId());
        // The home group stored on score is what bindMatchStatus and notifyMatchSelected use for
        // the score total and the match id.
        holder.score.setTag(group);
        loadLogo(group.getTeamLogo(), holder.image);
    }

    /**
     * When a home-team step throws, the chain carries on with whatever group score's tag already
     * holds.
     */
    private static GameGroupVo homeTeamOnError(ViewHolder holder, Throwable throwable) throws Exception {
        return (GameGroupVo) holder.score.getTag();
    }

    private static ObservableSource<GameGroupVo> flattenGroups(GameMsgVo gameMsgVo, GameGroupVo group) throws Exception {
        // Ignores the home group it receives and re-emits all groups, so the away filter sees the
        // whole list.
        return Observable.fromIterable(gameMsgVo.getGroupVos());
    }

    private static boolean isAwayTeam(GameGroupVo group) throws Exception {
        return "2".equals(group.getPosition());
    }

    private void bindAwayTeam(ViewHolder holder, GameGroupVo group) throws Exception {
        holder.name2.setText(group.getTeamName());
        holder.name2.setTag(group.getTeamId());
        // The away score is written here. The home score is written later in bindMatchStatus from
        // the group on score's tag.
        holder.score2.setText(AppUtils.formatNumber(group.getScoreVo().getTotal()));
        loadLogo(group.getTeamLogo(), holder.image2);
    }

    private static GameGroupVo awayTeamOnError(ViewHolder holder, Throwable throwable) throws Exception {
        return (GameGroupVo) holder.score.getTag();
    }

    /**
     * Runs on the main thread after both teams are bound, so the name tags that bindHomeOdds reads
     * are already set.
     */
    private void onTeamsBound(ViewHolder holder, GameGroupVo group) throws Exception {
        bindHomeOdds(holder);
        bindMatchStatus(holder);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void bindHomeOdds(ViewHolder holder) {

        GameMsgVo gameMsgVo = (GameMsgVo) holder.rootView.getTag();

        // The no-odds layout uses the generic stage text and the larger name size of 12, which
        // applyValueStyle otherwise sets to 10.
        if (gameMsgVo.getValueVos() == null || gameMsgVo.getValueVos().size() < 2) {
            holder.blockPage.setVisibility(View.GONE);
            holder.blockPage2.setVisibility(View.GONE);
            holder.valuePage.setVisibility(View.GONE);
            holder.valuePage2.setVisibility(View.GONE);
            holder.stage.setText(mStageStr);
            holder.name.setTextSize(12);
            holder.name2.setTextSize(12);
            styleClickable(holder.groupPage);
            styleClickable(holder.groupPage2);
            return;
        }

        // Read from the tag that bindHomeTeam set. Null here would throw in isHomeValue, since
        // equals is called on it.
        String teamId = (String) holder.name.getTag();

        // bindHomeValue must run before showHomeValueBlock, because applyValueStyle reads the
        // GameValueVo from groupPage's tag. If no odds entry matches the team, the Maybe completes
        // empty and the block keeps its previous state.
        Observable.fromIterable(gameMsgVo.getValueVos())
            .subscribeOn(Schedulers.io())
            .filter(value -> isHomeValue(teamId, value))
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess((Consumer<GameValueVo>) value -> bindHomeValue(holder, value))
            .doOnSuccess((Consumer<GameValueVo>) value -> showHomeValueBlock(holder, value))
            .filter((Predicate<GameValueVo>) value -> isOpenStatus(value))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess((Consumer<GameValueVo>) value -> showHomeValueStatus(holder, value))
            .subscribe(value -> styleHomeBackground(holder, value));

        // Same flow as the home side, using the away team id from name2 and the "2" views.
        String teamId2 = (String) holder.name2.getTag();

        Observable.fromIterable(gameMsgVo.getValueVos())
            .subscribeOn(Schedulers.io())
            .filter(value -> isAwayValue(teamId2, value))
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess((Consumer<GameValueVo>) value -> bindAwayValue(holder, value))
            .doOnSuccess((Consumer<GameValueVo>) value -> showAwayValueBlock(holder, value))
            .filter((Predicate<GameValueVo>) value -> isOpenAwayStatus(value))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess((Consumer<GameValueVo>) value -> showAwayValueStatus(holder, value))
            .subscribe(value -> styleAwayBackground(holder, value));
    }

    private static boolean isHomeValue(String teamId, GameValueVo value) throws Exception {
        return teamId.equals(value.getTeamId());
    }

    private void bindHomeValue(ViewHolder holder, GameValueVo value) throws Exception {
        // A null or empty group name becomes "", so the stage line ends with a space and no group.
        String gid = !TextUtils.isEmpty(value.getGroupName()) ? value.getGroupName() : "";
        holder.stage.setText(AppUtils.matchStageText(context, value.getMatchStage()) + " " + gid);
        // A selected entry draws its team name in white. Otherwise the bound text color is used.
        holder.name.setTextColor(value.isSelect() ? Color.WHITE : mTextColor);
        holder.value.setText(value.getOdds());
        // This tag is read back by applyValueStyle and onFlashEnd. It is also present on the view
        // handed to viewConsumer when the group is tapped.
        holder.groupPage.setTag(value);
    }

    private void showHomeValueBlock(ViewHolder holder, GameValueVo value) throws Exception {
        resetValueBlock(holder, true);
    }

    /**
     * Only these statuses get tap handlers and the normal or chosen background. Status "3" keeps
     * the plain style set by applyValueStyle, and "4" keeps the disabled border.
     */
    private static boolean isOpenStatus(GameValueVo value) throws Exception {
        return "0".equals(value.getStatus()) || "1".equals(value.getStatus()) || "2".equals(value.getStatus());
    }

    private void showHomeValueStatus(ViewHolder holder, GameValueVo value) throws Exception {
        bindValueClicks(holder, true);
    }

    private void styleHomeBackground(ViewHolder holder, GameValueVo value) throws Exception {
        AppUtils.setBackground(value.isSelect() ? mChooseStyle : mNormalStyle, holder.groupPage);
    }

    private static boolean isAwayValue(String teamId, GameValueVo value) throws Exception {
        return teamId.equals(value.getTeamId());
    }

    private void bindAwayValue(ViewHolder holder, GameValueVo value) throws Exception {
        holder.name2.setTextColor(value.isSelect() ? Color.WHITE : mTextColor);
        holder.value2.setText(value.getOdds());
        holder.groupPage2.setTag(value);
    }

    private void showAwayValueBlock(ViewHolder holder, GameValueVo value) throws Exception {
        resetValueBlock(holder, false);
    }

    private static boolean isOpenAwayStatus(GameValueVo value) throws Exception {
        return "0".equals(value.getStatus()) || "1".equals(value.getStatus()) || "2".equals(value.getStatus());
    }

    private void showAwayValueStatus(ViewHolder holder, GameValueVo value) throws Exception {
        bindValueClicks(holder, false);
    }

    private void styleAwayBackground(ViewHolder holder, GameValueVo value) throws Exception {
        AppUtils.setBackground(value.isSelect() ? mChooseStyle : mNormalStyle, holder.groupPage2);
    }

    /**
     * Each call adds new click subscriptions on the chosen side's five views. Every one of them
     * reports the side's group page, not the tapped child.
     */
    private void bindValueClicks(ViewHolder holder, boolean home) {
        if (home) {
            observeClicks(holder.groupPage).subscribe(o -> onHomeGroupClick(holder, (Object) o));
            observeClicks(holder.name).subscribe(o -> onHomeNameClick(holder, (Object) o));
            observeClicks(holder.value).subscribe(o -> onHomeValueClick(holder, (Object) o));
            observeClicks(holder.imageCourage).subscribe(o -> onHomeCourageClick(holder, (Object) o));
            observeClicks(holder.imageWarning).subscribe(o -> onHomeWarningClick(holder, (Object) o));
        } else {
            observeClicks(holder.groupPage2).subscribe(o -> onAwayGroupClick(holder, (Object) o));
            observeClicks(holder.name2).subscribe(o -> onAwayNameClick(holder, (Object) o));
            observeClicks(holder.value2).subscribe(o -> onAwayValueClick(holder, (Object) o));
            observeClicks(holder.imageCourage2).subscribe(o -> onAwayCourageClick(holder, (Object) o));
            observeClicks(holder.imageWarning2).subscribe(o -> onAwayWarningClick(holder, (Object) o));
        }
    }

    private void onHomeGroupClick(ViewHolder holder, Object o) throws Exception {
        notifyViewTapped(holder.groupPage);
    }

    private void onHomeNameClick(ViewHolder holder, Object o) throws Exception {
        notifyViewTapped(holder.groupPage);
    }

    private void onHomeValueClick(ViewHolder holder, Object o) throws Exception {
        notifyViewTapped(holder.groupPage);
    }

    private void onHomeCourageClick(ViewHolder holder, Object o) throws Exception {
        notifyViewTapped(holder.groupPage);
    }

    private void onHomeWarningClick(ViewHolder holder, Object o) throws Exception {
        notifyViewTapped(holder.groupPage);
    }

    private void onAwayGroupClick(ViewHolder holder, Object o) throws Exception {
        notifyViewTapped(holder.groupPage2);
    }

    private void onAwayNameClick(ViewHolder holder, Object o) throws Exception {
        notifyViewTapped(holder.groupPage2);
    }

    private void onAwayValueClick(ViewHolder holder, Object o) throws Exception {
        notifyViewTapped(holder.groupPage2);
    }

    private void onAwayCourageClick(ViewHolder holder, Object o) throws Exception {
        notifyViewTapped(holder.groupPage2);
    }

    private void onAwayWarningClick(ViewHolder holder, Object o) throws Exception {
        notifyViewTapped(holder.groupPage2);
    }

    /**
     * Picks the home or away views and applies the status style. The home side passes
     * courageAnimation and the away side passes warningAnimation.
     */
    private void resetValueBlock(ViewHolder holder, boolean home) {
        if (home) {
            applyValueStyle(holder.groupPage, holder.blockPage, holder.valuePage, holder.name, holder.value, holder.imageCourage, holder.imageWarning, holder.courageAnimation);
        } else {
            applyValueStyle(holder.groupPage2, holder.blockPage2, holder.valuePage2, holder.name2, holder.value2, holder.imageCourage2, holder.imageWarning2, holder.warningAnimation);
        }
    }

    /**
     * Resets the block to its hidden default and then shows the variant for the GameValueVo stored
     * on groupPage's tag. The status string picks the variant: "0" plain, "1" rise, "2" fall, "3"
     * blocked, "4" or anything else disabled.
     */
    private void applyValueStyle(
        View groupPage, View blockPage, View valuePage,
        TextView name, TextView value,
        ImageView imageCourage, ImageView imageWarning,
        YoYo.YoYoString yoAnimator) {

        // The tag must already be set. A null tag throws when its status is read below.
        GameValueVo valueVo = (GameValueVo) groupPage.getTag();
        blockPage.setVisibility(View.GONE);
        valuePage.setVisibility(View.GONE);
        name.setTextSize(10);
        // Stops an earlier flash before a new one might start. Setting the parameter to null only
        // affects this local copy.
        if (yoAnimator != null) {
            yoAnimator.stop(false);
            yoAnimator = null;
        }

        // A null status throws NullPointerException, because a switch on a String calls hashCode.
        switch (valueVo.getStatus()) {
            case "0":
                valuePage.setVisibility(View.VISIBLE);
                value.setTextColor(Color.WHITE);
                imageCourage.setVisibility(View.INVISIBLE);
                imageWarning.setVisibility(View.INVISIBLE);
                break;

            // A rise shows the courage icon in the courage color and flashes it. The flash's end
            // handler later resets the entry to "0".
            case "1":
                valuePage.setVisibility(View.VISIBLE);
                value.setTextColor(mCourageColor);
                imageCourage.setVisibility(View.VISIBLE);
                imageWarning.setVisibility(View.INVISIBLE);
                playFlashAnimation(groupPage, value, imageCourage, imageWarning, yoAnimator, true);
                break;

            case "2":
                valuePage.setVisibility(View.VISIBLE);
                value.setTextColor(mWarningColor);
                imageCourage.setVisibility(View.INVISIBLE);
                imageWarning.setVisibility(View.VISIBLE);
                playFlashAnimation(groupPage, value, imageCourage, imageWarning, yoAnimator, false);
                break;

            // The block overlay is shown over the group. The group's background is set to the
            // normal style, and no tap handler is wired for it.
            case "3":
                AppUtils.setBackground(mNormalStyle, groupPage);
                blockPage.setVisibility(View.VISIBLE);
                break;

            // A closed entry gets the disabled border style and the larger name size, the same as
            // having no odds at all.
            case "4":
                styleClickable(groupPage);
                name.setTextSize(12);
                break;

            default:
                styleClickable(groupPage);
                name.setTextSize(12);
                break;
        }
    }

    /**
     * Flashes the courage icon when up is true and the warning icon otherwise, for one second per
     * cycle with 10 repeats. yoAnimator is not used by this method.
     */
    private void playFlashAnimation(View groupPage, TextView value, ImageView imageCourage, ImageView imageWarning, YoYo.YoYoString yoAnimator, boolean up) {
        YoYo.with(Techniques.Flash)
            .duration(1000)
            .repeat(10)
            .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
            .interpolate(new AccelerateDecelerateInterpolator())
            .onEnd(animator -> onFlashEnd(groupPage, value, imageCourage, imageWarning, animator))
            .playOn(up ? imageCourage : imageWarning);
    }

    /**
     * When the flash ends, the entry's status is set to "0" and the icons are hidden. The next
     * rebind then shows plain odds instead of flashing again.
     */
    private static void onFlashEnd(View group, TextView value, ImageView imageCourage, ImageView imageWarning, Animator animator) {
        ((GameValueVo)group.getTag()).setStatus("0");
        value.setTextColor(Color.WHITE);
        imageCourage.setVisibility(View.INVISIBLE);
        imageWarning.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows one of four layouts according to the game status string. The status and result areas
     * and the message are hidden first, so each case only turns on what it needs.
     */
    private void bindMatchStatus(ViewHolder holder) {
        GameMsgVo gameMsgVo = (GameMsgVo) holder.rootView.getTag();
        // The home group stored by bindHomeTeam. Statuses "2" and "3" read its score total, so it
        // must be set by this point.
        GameGroupVo gameGroupVo = (GameGroupVo) holder.score.getTag();

        holder.statusPage.setVisibility(View.GONE);
        holder.successPage.setVisibility(View.GONE);
        holder.message.setVisibility(View.GONE);

        // A null game status throws here. Unknown statuses leave all three areas hidden.
        switch (gameMsgVo.getStatus()) {
            case "0":
                //即将开始
                holder.statusPage.setVisibility(View.VISIBLE);
                holder.imageStatus.setImageBitmap(mPlayBp);
                holder.status.setTextColor(mPlayColor);
                holder.status.setText(mStatus0Str);
                holder.score.setTextSize(14);
                // In status "0" the score view holds countdown text, so non-Chinese languages get
                // the smaller size of 11.
                if(!LanguageManager.getInstance().isChinese()) {
                    holder.score.setTextSize(11);
                }
                holder.score.setTypeface(regularTypeface, Typeface.NORMAL);
                holder.score.setSizeToFit(false);
                holder.score2.setVisibility(View.GONE);
                holder.scoreSpace.setVisibility(View.GONE);
                holder.message.setVisibility(View.VISIBLE);
                // The score text for this case comes from the countdown, not from the group's
                // score.
                startCountdown(holder);
                break;
            case "1":
                //未开始
                holder.statusPage.setVisibility(View.VISIBLE);
                holder.imageStatus.setImageBitmap(mNormalBp);
                holder.status.setTextColor(mNormalColor);
                holder.status.setText(mStatus1Str);
                // Shows only the start time as hours and minutes. The score view is used for the
                // time.
                holder.score.setText(AppUtils.parseDateTime(gameMsgVo.getStartTime()).toString("HH:mm"));
                holder.score.setTextSize(14);
                holder.score.setTypeface(regularTypeface, Typeface.NORMAL);
                holder.score.setSizeToFit(false);
                holder.score2.setVisibility(View.GONE);
                holder.scoreSpace.setVisibility(View.GONE);
                break;
            case "2":
                //进行中
                holder.statusPage.setVisibility(View.VISIBLE);
                holder.imageStatus.setImageBitmap(mPlayBp);
                holder.status.setTextColor(mPlayColor);
                holder.status.setText(mStatus2Str);
                // Fitting is turned on before the text is set, so the score shrinks to fit the
                // view as it is drawn.
                holder.score.setSizeToFit(true);
                holder.score.setText(AppUtils.formatNumber(gameGroupVo.getScoreVo().getTotal()));
                holder.score.setTypeface(boldTypeface, Typeface.BOLD);
                holder.score2.setTypeface(boldTypeface, Typeface.BOLD);
                holder.score2.setVisibility(View.VISIBLE);
                holder.scoreSpace.setVisibility(View.VISIBLE);
                // Evens out the two fitted sizes so the home and away scores appear at the same
                // size.
                fitScores(holder);
                break;
            case "3":
                //已结束
                holder.statusPage.setVisibility(View.GONE);
                holder.successPage.setVisibility(View.VISIBLE);
                holder.score.setSizeToFit(true);
                holder.score.setText(AppUtils.formatNumber(gameGroupVo.getScoreVo().getTotal()));
                holder.score.setTypeface(boldTypeface, Typeface.BOLD);
                holder.score2.setTypeface(boldTypeface, Typeface.BOLD);
                holder.score2.setVisibility(View.VISIBLE);
                holder.scoreSpace.setVisibility(View.VISIBLE);
                fitScores(holder);
                // Only finished matches show the win and loss icons.
                bindWinStatus(holder);
                break;
            default:
                break;
        }
    }

    /**
     * First caps each score at its current autofit size (unit 0 is pixels in TypedValue), lets
     * both fit, and then caps both at the smaller result in sp. Example: fitted sizes of 30px and
     * 24px at density 2 give 15sp and 12sp, so both are capped at 12sp.
     */
    private void fitScores(ViewHolder holder) {

        holder.score.setMaxTextSize(0, holder.score.getAutofitHelper().getTextSize());
        holder.score2.setMaxTextSize(0, holder.score2.getAutofitHelper().getTextSize());
        holder.score.setSizeToFit(true);
        holder.score2.setSizeToFit(true);

        // both scores share the smaller of the two fitted sizes
        float textSize = Math.min(AppUtils.pxToSp(context, holder.score.getTextSize()), AppUtils.pxToSp(context, holder.score2.getTextSize()));
        holder.score.setMaxTextSize(textSize);
        holder.score2.setMaxTextSize(textSize);
    }

    /**
     * Counts down to the game's start time into the score view. Far starts tick hourly, nearer
     * starts tick by minute, and the last minutes tick by second.
     */
    private void startCountdown(ViewHolder holder) {

        GameMsgVo gameMsgVo = (GameMsgVo) holder.rootView.getTag();
        DateTime startTime = AppUtils.parseDateTime(gameMsgVo.getStartTime());
        DateTime countdown = new DateTime();

        // Stops an earlier countdown on this holder so that two intervals never write to the same
        // view.
        if (holder.countdownDisposable != null && !holder.countdownDisposable.isDisposed()) {
            holder.countdownDisposable.dispose();
        }

        // A start time already past gives a negative count and falls through to the seconds
        // branch.
        int minutesCount = Minutes.minutesBetween(countdown, startTime).getMinutes();

        // tick per hour, per minute or per second depending on how far the start is
        if (minutesCount > 59) {

            // Rounds the hour count up by one. Example: 150 minutes ahead gives hoursBetween 2, so
            // hoursCount is 3, and the view shows 3, 2, 1 and 0 in mHoursStr, one hour apart.
            int hoursCount = Hours.hoursBetween(countdown, startTime).getHours() + 1;

            // The first tick fires at once, because the initial delay is 0. take(hoursCount + 1)
            // emits the values hoursCount down to 0 and then stops.
            holder.countdownDisposable = Observable.interval(0, 1, TimeUnit.HOURS)
                .subscribeOn(Schedulers.newThread())
                .take(hoursCount + 1)
                .map(value -> String.valueOf(hoursCount - value))
                .map(value -> String.format(mHoursStr, value))
                .onErrorReturn(o -> hoursOnError(o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> showHoursText(holder, value));

        } else if (minutesCount > 5) {

            // From 6 to 59 minutes ahead. Example: 30 minutes shows 30, 29, … 0 in mMinutesStr,
            // one per minute.
            holder.countdownDisposable = Observable.interval(0, 1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.newThread())
                .take(minutesCount + 1)
                .map(value -> String.valueOf(minutesCount - value))
                .map(value -> String.format(mMinutesStr, value))
                .onErrorReturn(o -> minutesOnError(o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> showMinutesText(holder, value));

        } else {

            // Math.abs lets a start time already past count up toward zero elapsed seconds, just
            // as a future one counts down.
            int secondsCount = Math.abs(Seconds.secondsBetween(countdown, startTime).getSeconds());
            // Each tick becomes a normalized Period printed as mm:ss. Example: 200 seconds becomes
            // 3 minutes 20 seconds, shown as "03:20".
            holder.countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .take(secondsCount + 1)
                .map(value -> String.valueOf(secondsCount - value))
                .map(Integer::valueOf)
                .map(value -> Period.seconds(value).normalizedStandard())
                .onErrorReturn(o -> Period.seconds(0).normalizedStandard())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> showCountdown(holder, value));

        }
    }

    /**
     * A failed hour tick shows "0" instead of ending the subscription with an error.
     */
    private static String hoursOnError(Throwable o) throws Exception {
        return "0";
    }

    private static void showHoursText(ViewHolder holder, String value) throws Exception {
        holder.score.setText(value);
    }

    private static String minutesOnError(Throwable o) throws Exception {
        return "0";
    }

    private static void showMinutesText(ViewHolder holder, String value) throws Exception {
        holder.score.setText(value);
    }

    /**
     * Resets the size and turns off fitting on each tick, so the seconds text keeps a fixed size
     * of 14.
     */
    private void showCountdown(ViewHolder holder, Period value) throws Exception {
        holder.score.setTextSize(14);
        holder.score.setText(durationFormatter.print(value));
        holder.score.setSizeToFit(false);
    }

    /**
     * For each team, finds the odds entry with that team id and shows its win flag. The home flag
     * goes to the success view and the away flag to the failure view.
     */
    private void bindWinStatus(ViewHolder holder) {

        GameMsgVo gameMsgVo = (GameMsgVo) holder.rootView.getTag();
        // Needs at least two odds entries, the same rule bindHomeOdds uses. With fewer, the icons
        // keep their previous state.
        if (gameMsgVo.getValueVos() == null || gameMsgVo.getValueVos().size() < 2) return;
        String teamId = (String) holder.name.getTag();

        // Every entry matching the team id is emitted, not just the first, so with duplicates the
        // last one decides the icon.
        Observable.fromIterable(gameMsgVo.getValueVos())
            .subscribeOn(Schedulers.computation())
            .filter(value -> isHomeWinner(teamId, value))
            .map(GameValueVo::getWin)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(win -> showHomeWin(holder, win));

        String teamId2 = (String) holder.name2.getTag();

        Observable.fromIterable(gameMsgVo.getValueVos())
            .subscribeOn(Schedulers.computation())
            .filter(value -> isAwayWinner(teamId2, value))
            .map(GameValueVo::getWin)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(win -> showAwayWin(holder, win));
    }

    private static boolean isHomeWinner(String teamId, GameValueVo value) throws Exception {
        return teamId.equals(value.getTeamId());
    }

    private void showHomeWin(ViewHolder holder, String win) throws Exception {
        setWinIcon(holder.success, win);
    }

    private static boolean isAwayWinner(String teamId, GameValueVo value) throws Exception {
        return teamId.equals(value.getTeamId());
    }

    private void showAwayWin(ViewHolder holder, String win) throws Exception {
        setWinIcon(holder.failure, win);
    }

    /**
     * "1" shows the victory bitmap, "0" the failure bitmap, and "-1" hides the view. Any other
     * value, including an empty string, leaves the view unchanged, and null throws.
     */
    private void setWinIcon(ImageView image, String win) {
        switch (win) {
            case "0":
                image.setVisibility(View.VISIBLE);
                image.setImageBitmap(mFailureBp);
                break;
            case "-1":
                image.setVisibility(View.INVISIBLE);
                break;
            case "1":
                image.setVisibility(View.VISIBLE);
                image.setImageBitmap(mVictoryBp);
                break;
        }
    }

    /**
     * Logos whose name contains "svg" go through the shared PictureDrawable request. All others
     * use a plain Glide load. Both load a thumbnail at 0.4 of full size at low priority with a
     * cross-fade, and url must not be null.
     */
    private void loadLogo(String url, @NonNull ImageView view) {
        if (url.contains("svg")) {
            imageRequest
                .load(Uri.parse("https://images.example/" + url))
                .thumbnail(0.4f)
                .into(view);
        } else {
            GlideApp.with(context)
                .load("https://images.example/" + url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .priority(Priority.LOW)
                .thumbnail(0.4f)
                .into(view);
        }
    }

    /**
     * Disables the view, gives it the border background, and replaces any click listener with one
     * that does nothing.
     */
    private void styleClickable(View view) {
        AppUtils.setEnabled(false, view);
        AppUtils.setBackground(mBorderStyle, view);
        // swallow taps without any action
        view.setOnClickListener(v -> {});
    }

    /**
     * Each click emitted for the view first plays clickAnimation on it. Subscribers then receive
     * the click on the main thread.
     */
    private Observable<Object> observeClicks(@NonNull View view) {
        return ViewClicks.clicks(view)
                .doOnNext(click -> animateClick(view, click))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void animateClick(View view, Object click) throws Exception {
        view.startAnimation(clickAnimation);
    }

    /**
     * The match id comes from the home group on score's tag, so a tap does nothing if no team of
     * the bound game has been set yet.
     */
    private void notifyMatchSelected(ViewHolder holder) {
        GameGroupVo group = (GameGroupVo) holder.score.getTag();
        GameMsgVo game = (GameMsgVo) holder.rootView.getTag();
        // A holder reused for another game may still hold an older group on score's tag. The
        // containment check ignores such a stale group, so it cannot send a wrong match id.
        if (group == null || game == null || game.getGroupVos() == null || !game.getGroupVos().contains(group)) return;
        // The id goes through the single scheduler and back to the main thread, so matchConsumer
        // always receives it on the UI thread.
        Observable.just(group.getMatchId())
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(id -> dispatchMatchId(id));
    }

    private void dispatchMatchId(String id) throws Exception {
        matchConsumer.accept(id);
    }

    private void notifyTournamentSelected(ViewHolder holder) {
        // Reads the tournament id from the game on the root view's tag at tap time, so a reused
        // holder sends its current game's tournament.
        Observable.just(((GameMsgVo) holder.rootView.getTag()).getTournamentId())
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(id -> dispatchTournamentId(id));
    }

    private void dispatchTournamentId(String id) throws Exception {
        tournamentConsumer.accept(id);
    }

    /**
     * Sends the group page view to viewConsumer on the main thread. Its tag holds the GameValueVo
     * that bindHomeValue or bindAwayValue stored.
     */
    private void notifyViewTapped(View view) {
        Observable.just(view)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(target -> dispatchView(target));
    }

    private void dispatchView(View view) throws Exception {
        viewConsumer.accept(view);
    }

}
