/*
 * Keeps references to the views of one task row, each found once by id when the holder is created,
 * so the adapter can set times, dates, address, contact and button states for each task without
 * searching the layout on every bind. The holder itself sets no values and attaches no listeners;
 * all fields are public and are assigned only in the constructor.
 */
package app.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotor.driver.R;

/** 任务列表的单个item. */
public class TaskViewHolder extends RecyclerView.ViewHolder {

  public TextView addressIndexText;

  public TextView startTimeText;

  public TextView startDateText;
  /**
   * The Alt fields read the ids ending in 2, a second date and time pair separate from
   * startDateText and startTimeText.
   */
  public TextView startTimeAltText;
  public TextView startDateAltText;

  public TextView arriveSongPlaceText;

  public TextView endTimeText;

  public TextView endDateText;

  public TextView leaveSongPlaceText;

  public TextView addressText;

  public TextView addressDetailText;

  public View songAddressContainer;

  public TextView contactText;

  public View locateView;

  public View callView;

  public View missionArriveButtonContainer;
  public View missionLeaveButtonContainer;

  public View arriveButtonView;

  public View leaveButtonView;

  public ImageView liImage;

  public View lineView;

  public View gangView;

  public View timeView;

  public ImageView songImage;

  public TextView leaveButtonText;

  public TextView arriveButtonText;

  public View timeContainerAlt;
  public View receiveStartContainer;
  public View receiveEndContainer;

  /**
   * A view missing from the inflated layout leaves its field null, so later code using that field
   * must allow for it.
   */
  public TaskViewHolder(View itemView) {
    super(itemView);

    startDateAltText = (TextView) itemView.findViewById(R.id.tv_song_date_start2);
    startTimeAltText = (TextView) itemView.findViewById(R.id.tv_song_time_start2);
    gangView = itemView.findViewById(R.id.gang);
    timeContainerAlt = itemView.findViewById(R.id.time_container_2);

    addressIndexText = (TextView) itemView.findViewById(R.id.tv_song_address_index);
    startTimeText = (TextView) itemView.findViewById(R.id.tv_song_time_start);
    startDateText = (TextView) itemView.findViewById(R.id.tv_song_date_start);
    arriveSongPlaceText = (TextView) itemView.findViewById(R.id.tv_arrive_song_place);

    endTimeText = (TextView) itemView.findViewById(R.id.tv_song_time_end);
    endDateText = (TextView) itemView.findViewById(R.id.tv_song_date_end);
    leaveSongPlaceText = (TextView) itemView.findViewById(R.id.tv_leave_song_place);

    addressText = (TextView) itemView.findViewById(R.id.tv_song_address);
    addressDetailText = (TextView) itemView.findViewById(R.id.tv_song_address_detail);

    contactText = (TextView) itemView.findViewById(R.id.tv_song_contact);

    songAddressContainer = itemView.findViewById(R.id.song_address_container);

    receiveStartContainer = itemView.findViewById(R.id.container_receive_time_start);
    receiveEndContainer = itemView.findViewById(R.id.container_receive_time_end);

    locateView = itemView.findViewById(R.id.locate);
    callView = itemView.findViewById(R.id.call);

    missionArriveButtonContainer = itemView.findViewById(R.id.vs_mission_arrive_button);
    missionLeaveButtonContainer = itemView.findViewById(R.id.vs_mission_leave_button);

    // arriveButtonView and arriveButtonText read the same id, as do the two leave fields, so each
    // pair refers to one view object.
    arriveButtonView = itemView.findViewById(R.id.btn_arrive);
    leaveButtonView = itemView.findViewById(R.id.btn_leave);

    timeView = itemView.findViewById(R.id.time_view);

    songImage = (ImageView) itemView.findViewById(R.id.img_song);
    liImage = (ImageView) itemView.findViewById(R.id.img_li);

    lineView = itemView.findViewById(R.id.line);

    // These casts need btn_arrive and btn_leave to be TextViews or subclasses in the layout;
    // otherwise construction throws ClassCastException.
    arriveButtonText = (TextView) itemView.findViewById(R.id.btn_arrive);
    leaveButtonText = (TextView) itemView.findViewById(R.id.btn_leave);
  }
}
